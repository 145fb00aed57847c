/*
 * Lets the user browse external storage and pick one file, then publishes the file's absolute path
 * through eventViewModel.selectFilePath and closes. Browsing starts in the parent folder of the
 * path passed as the "filepatch" extra, or at the storage root when that extra is empty.
 * currentPath, the highlighted row (previousFileView) and fileSelected are shared by the item,
 * back and confirm handlers. Every reload through refreshFileList clears the highlight and
 * selection flag.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.recyclerview.SpaceItemDecoration
import com.rennefen.digitalcarkey.databinding.ActivitySelectFileBinding
import com.rennefen.digitalcarkey.ui.adapter.FileListAdapter
import velveza.app.core.ext.initList
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.File

class SelectFileActivity : BaseActivity<BaseViewModel, ActivitySelectFileBinding>() {

    private var selectedFile: File? = null
    //外部存储根目录
    private var rootPath: String? = null
    private var currentPath: String? = null
    //点击选中文件
    var previousFileView: TextView? = null
    //全局变量，控制字体颜色
    var currentFileView: TextView? = null
    //选中文件的全局变量
    private var fileSelected  = false
    //创建适配器fileListAdapter的一个实例
    var fileListAdapter = FileListAdapter()
    /**
     * Drops the highlight and selection before reloading, since the highlighted TextView belongs
     * to a row the new list replaces; a tap on a folder therefore cancels any picked file.
     */
    fun refreshFileList(){
        if(previousFileView != null) {
            previousFileView!!.setTextColor(Color.WHITE)
            previousFileView=null
            fileSelected=false
        }
        fileListAdapter.setNewInstance(AppUtil.listFiles(currentPath!!))

    }
    private val backClickListener= View.OnClickListener { //点击之后，后退栏
        // The root is the upper limit, so back does nothing there.
        if (currentPath.equals(rootPath))return@OnClickListener
        // Cuts the last path segment, e.g. "/storage/emulated/0/Download" becomes
        // "/storage/emulated/0"; a path like "/x" cuts to "" and falls back to rootPath.
        currentPath = currentPath!!.substring(0, currentPath!!.lastIndexOf("/"))
        if (currentPath!!.isEmpty())currentPath=rootPath
        refreshFileList()
    }

        private  val confirmClickListener= View.OnClickListener {
            // fileSelected turns true only on a tap on a file row and turns false on each reload,
            // so confirming requires a file in the listed folder.
            if (!fileSelected){//false
                ToastUtils.showShort(com.rennefen.digitalcarkey.kte.R.string.select_file)
                return@OnClickListener
            }
            selectedFile?.let {
                //通知选中文件的路径
                eventViewModel.selectFilePath.value= selectedFile?.absolutePath
            }

            finish()


        }

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_select_file

    override fun initView(savedInstanceState: Bundle?) {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.rennefen.digitalcarkey.kte.R.layout.activity_select_file)

        // An empty extra opens the storage root; otherwise the last segment is cut, so
        // ".../Download/a.bin" opens ".../Download".
        currentPath = intent.getStringExtra("filepatch")
        rootPath = Environment.getExternalStorageDirectory().absolutePath
        currentPath = if (currentPath!!.isEmpty()) {
            rootPath
        }else{
            currentPath!!.substring(0, currentPath!!.lastIndexOf("/"))
        }

        val recyclerView = findViewById<SwipeRecyclerView>(R.id.recycler_view)

        recyclerView.initList(
            LinearLayoutManager(this),
            fileListAdapter
        )
        findViewById<SwipeRecyclerView>(R.id.recycler_view).addItemDecoration(SpaceItemDecoration(0,1,false))

        val list = AppUtil.listFiles(currentPath!!)
        fileListAdapter.setNewInstance(list)
        fileListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = fileListAdapter.getItem(position)
            selectedFile=item
            item?.let {
                // On a file tap, the previous row goes back to white and the tapped row turns
                // blue, then becomes the row to reset on the next tap. On a folder tap, browsing
                // moves into that folder and the list reloads.
                if (it.isFile) {
                    previousFileView?.setTextColor(Color.WHITE)
                    currentFileView = view.findViewById<TextView>(com.rennefen.digitalcarkey.kte.R.id.tv_version )
                    currentFileView?.setTextColor(Color.BLUE)
                    fileSelected = true
                    previousFileView=currentFileView

                }else {
                    currentPath = it.absolutePath
                    refreshFileList()
                }
            }

        }
        // Back climbs one folder, confirm sends the chosen path, and cancel closes the screen
        // without sending anything.
        findViewById<Button>(R.id.btn_back).setOnClickListener(backClickListener)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(confirmClickListener)

        //    添加取消事件
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            finish()
        }


    }
}
