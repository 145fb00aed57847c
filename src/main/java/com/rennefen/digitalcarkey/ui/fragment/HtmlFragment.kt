/*
 * Displays a web page in a WebView, reading the page title and address from the fragment arguments
 * under the keys title and url. The toolbar is shown only for a non-empty title, and its close
 * action finishes the host activity. A chrome client feeds load progress into a progress bar that
 * starts at 10 and is hidden once loading reaches 100. HtmlWebViewClient keeps the platform's
 * default navigation and certificate handling.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.databinding.FragmentWebBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HtmlFragment : BaseFragment<BaseViewModel, FragmentWebBinding>() {
    private var title: String? = null
    private var url: String? = null
    override fun layoutId()= com.rennefen.digitalcarkey.kte.R.layout.fragment_web



    override fun initView(savedInstanceState: Bundle?) {

        // Without arguments both fields stay null, so the toolbar stays hidden and nothing is
        // loaded.
        arguments?.let {
            title = it.getString("title")
            url = it.getString("url")
        }
        val toolBar=requireView().findViewById<Toolbar>(R.id.toolbar)
        if (title.isNullOrEmpty()){
            toolBar?.visibility=View.GONE
        }else{
            toolBar?.visibility=View.VISIBLE
        }
        // An empty title still reaches initClose here, even though the toolbar was hidden above.
        if (title!=null) {
            toolBar.initClose(title!!) {
                activity?.finish()
            }
        }
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.max=100
        val webSettings = requireView().findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true
        // A wide viewport together with overview mode fits the page to the screen width; zoom
        // stays available by pinch without on-screen buttons.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // Every load goes to the network instead of using cached copies.
        webSettings.cacheMode = (WebSettings.LOAD_NO_CACHE)
        webSettings.domStorageEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.setSupportZoom(true)

        requireView().findViewById<WebView>(R.id.webView)?.webViewClient = HtmlWebViewClient()
        requireView().findViewById<WebView>(R.id.webView)?.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    // The view is looked up through the fragment's nullable view because progress
                    // callbacks can arrive after the view is gone, where requireView would throw.
                    this@HtmlFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility=View.GONE

                } else {
                    this@HtmlFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.progress=newProgress

                }
            }
        }

        url?.let {
            // Starts at 10 so the bar shows some progress before the first progress callback
            // arrives.
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.progress=10

            requireView().findViewById<WebView>(R.id.webView)?.loadUrl(it)
        }
    }

    class HtmlWebViewClient : WebViewClient() {

        @Override
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The default handling cancels the load on certificate errors.
            super.onReceivedSslError(view, handler, error);
        }


        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning the default lets the WebView load followed links itself, inside this page.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
