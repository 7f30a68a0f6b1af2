/*
 * Shows one of three fixed help pages in a WebView, chosen by the integer extra "webpage".
 * onCreate configures the WebView settings, installs TermsWebViewClient and exposes
 * WebAppInterface to page scripts under the name "Android" before loading the URL. The client
 * keeps every navigation inside this WebView, writes a localStorage flag as each page starts, and
 * stops loading when one specific script URL is requested.
 */
package espn.caliente.com.calienteespn

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import espn.caliente.com.calienteespn.databinding.ActivityTerrmsAndConditionsBinding

class TermsAndConditionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTerrmsAndConditionsBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTerrmsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra reads as 0, which, like any value other than 1 to 3, selects the empty
        // URL.
        val extras = intent.getIntExtra("webpage", 0)
        val webViewSettings = binding.webView.settings

        webViewSettings.javaScriptEnabled = true
        webViewSettings.loadWithOverviewMode = true
        webViewSettings.useWideViewPort = true
        webViewSettings.setSupportZoom(false)
        webViewSettings.builtInZoomControls = false
        webViewSettings.displayZoomControls = false
        webViewSettings.allowFileAccess = true
        webViewSettings.domStorageEnabled = true
        // The whole user agent string is replaced by the word Android, not appended to.
        webViewSettings.userAgentString = "Android"
        webViewSettings.setSupportMultipleWindows(true)
        binding.webView.webViewClient = TermsWebViewClient()
        // Page scripts can call Android.showToast(text) to show a short toast.
        binding.webView.addJavascriptInterface(WebAppInterface(this), "Android")
        // Remote debugging of the page is on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        val url = when(extras){
            1 -> "https://www.sportsbook.example/mas/ayuda/privacidad-y-seguridad?mobileApp=sportsNative&hideHeader=1&hideFooter=1&deliveryPlatform=Wrapper"
            2 -> "https://www.sportsbook.example/mas/ayuda/quienes-somos?mobileApp=sportsNative&hideHeader=1&hideFooter=1&deliveryPlatform=Wrapper"
            3 -> "https://www.sportsbook.example/mas/ayuda/terminos-y-condiciones?mobileApp=sportsNative&hideHeader=1&hideFooter=1&deliveryPlatform=Wrapper"
            else -> ""
        }

        binding.webView.loadUrl(url)
    }

    private inner class TermsWebViewClient: WebViewClient(){
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Loading the URL here and returning true makes this WebView handle every navigation
            // itself instead of handing links to another app.
            val urlString = request?.url.toString()
            view?.loadUrl(urlString)
            return true
        }
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Runs on every page start, so each page, including ones reached by links, sees the
            // flag in localStorage.
            binding.webView.evaluateJavascript("window.localStorage.setItem('_mas-mobileApp', 'sportsNative');",
                null)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
        }

        private fun stopWebView(viewF: WebView?){
            viewF?.stopLoading()
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Stop loading when the injected script is requested
            if (request!!.url.toString()=="https://static1.sportsbook.example/sportinj/dyscript.js?ver=587&product=none&platform=none&fbLogin=1&forgotPass=1&pushNotifications=1&modalReg=1&loginPopup=1") {
                // This callback runs off the main thread, so stopping the WebView is posted to the
                // main looper; the request itself still goes through the default handling below.
                val handle = Handler(mainLooper)
                handle.post {
                    stopWebView(view)
                }
            }
            return super.shouldInterceptRequest(view, request)
        }


    }

    /**
     * Methods marked with JavascriptInterface are callable from page scripts; the context is the
     * activity that registered it.
     */
    class WebAppInterface(private val context: Context) {

        @JavascriptInterface
        fun showToast(toast: String){
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
        }

    }
}
