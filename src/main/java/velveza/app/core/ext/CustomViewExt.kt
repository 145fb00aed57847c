/*
 * Kotlin extensions and a helper object that each set up a toolbar with a back arrow, a recycler
 * view, or swipe refresh in one call, returning the view where chaining helps.
 */
package velveza.app.core.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun Toolbar.initClose(title: CharSequence? = "", onBack: (Toolbar) -> Unit): Toolbar {
    this.title = title
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    // onBack receives this toolbar on every navigation click.
    setNavigationOnClickListener { onBack(this) }
    return this
}

fun setupToolbar(toolbar: Toolbar, title: CharSequence? = ""): Toolbar {
    toolbar.title = title
    return toolbar
}

fun RecyclerView.initList(
    layoutManager: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    // Fixed size is always set, so adapter changes are treated as not resizing the list.
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

fun SwipeRefreshLayout.initRefresh(onRefreshListener: () -> Unit) {
    setOnRefreshListener { onRefreshListener() }
}

object ToolbarHelper {
    fun initClose(toolbar: Toolbar, title: CharSequence?, onBack: (Toolbar) -> Unit) = toolbar.initClose(title, onBack)

    fun hideSoftInput(activity: Activity?) {
        // Nothing happens when there is no activity or no focused view to take the window token
        // from.
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
