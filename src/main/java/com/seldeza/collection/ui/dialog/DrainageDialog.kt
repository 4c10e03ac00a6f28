/*
 * Shows a full-screen dialog that promotes jump targets: a preview image, a title, an HTML prompt
 * in a WebView and a two-column grid of links. onCreate binds the views, optionally hides the
 * body, and then init() fills everything from AppDataManager's ad data. Each user action ends in
 * tipListener.goUrl with a source tag ("image", "list", "button" or "web") and a position or -1.
 * tipListener has to be set before the user taps anything, or those taps are silently dropped.
 */
package com.seldeza.collection.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.remote.ad.JumpLinks
import com.seldeza.collection.ui.adapter.DrainageAdapter

/**
 * 跳转引导弹窗
 * 
 * 功能:
 * 1. 【内容展示】
 *    - 显示跳转预览图,加载失败时显示默认图
 *    - 显示弹窗标题和按钮文案
 *    - 使用WebView渲染HTML提示内容
 * 
 * 2. 【跳转列表】
 *    - 以两列网格展示跳转链接
 *    - 可控制是否显示弹窗主体
 * 
 * 3. 【用户交互】
 *    - 隐藏主体时点击图片跳转到下载页
 *    - 点击列表项跳转到指定URL
 *    - 点击按钮跳转到下载页
 *    - 关闭按钮关闭弹窗
 * 
 * 4. 【链接处理】
 *    - 处理WebView内的链接点击
 *    - 将URL复制到剪贴板
 *    - 通过回调转发跳转请求
 * 
 * @param context 上下文
 * @param showDialogBody 是否显示弹窗主体
 */
class DrainageDialog(
    context: Context,
    private val showDialogBody: Boolean = true
) : Dialog(context, R.style.FullScreenDialog) {

    /**
     * Created in init(). Its click listener forwards grid taps together with their position.
     */
    private var drainageAdapter: DrainageAdapter? = null
    
    private var img: ImageView? = null
    private var title: TextView? = null
    private var webView: WebView? = null
    private var recyclerView: RecyclerView? = null
    private var sureButton: TextView? = null
    private var close: ImageView? = null
    
    /**
     * Receives every navigation request from this dialog. While it is null, taps do nothing, apart
     * from the clipboard copy for HTML links.
     */
    var tipListener: TipListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_drainage)
        
        img = findViewById(R.id.img)
        title = findViewById(R.id.title)
        webView = findViewById(R.id.webView)
        recyclerView = findViewById(R.id.recycler_view)
        sureButton = findViewById(R.id.button)
        close = findViewById(R.id.close)

        val dialogBody: ViewGroup = findViewById(R.id.dialogBody)

        // With the body hidden, the image becomes the tap target. It sends the system download
        // URL, or an empty string when no system info is loaded, tagged "image" with -1.
        if (!showDialogBody) {
            dialogBody.visibility = View.GONE
            img?.setOnClickListener {
                tipListener?.goUrl(AppDataManager.getSystemInfoData()?.threeElementsDownloadUrl ?: "", "image", -1)
            }
        }

        init()
    }

    /**
     * Calls AppDataManager.getAdData() again for each field, so every value comes from whatever ad
     * data is current when the dialog is created.
     */
    private fun init() {
        val preJumpImage = AppDataManager.getAdData()?.preJumpImage
        val preJumpDefaultImage = AppDataManager.getAdData()?.preJumpDefaultImage

        // A non-empty preJumpImage goes through Glide with a failure listener. A null or empty one
        // loads the default image straight away.
        if (!preJumpImage.isNullOrEmpty()) {
            // 预览图加载失败时改用默认图
            val builder: RequestBuilder<Drawable> = Glide.with(context).load(preJumpImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the default image is loaded into the same ImageView, posted
                        // because Glide refuses a new load from inside its own callback.
                        // Returning false still lets Glide run the target's own failure handling.
                        img?.post { GlideUtil.loadImage(context, preJumpDefaultImage, img!!) }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the loaded drawable into the ImageView as
                        // usual.
                        return false
                    }
                })
            // Both loading paths dereference img with !!. It was bound from the layout in onCreate
            // just before init() runs.
            builder.into(img!!)
        } else {
            GlideUtil.loadImage(context, preJumpDefaultImage, img!!)
        }
        
        title?.text = AppDataManager.getAdData()?.dialogTitle.toString()
        setWebView(AppDataManager.getAdData()?.dialogPromptText.toString())
        sureButton?.text = AppDataManager.getAdData()?.buttonCopyText.toString()
        
        drainageAdapter = DrainageAdapter(context)
        // Two columns filled row by row: for example, five links take three rows, and the last row
        // holds one item.
        recyclerView?.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = drainageAdapter

        LogUtil.d("DrainageDialog", AppDataManager.getAdData()?.jumpLinks.toString())
        
        // setData is only called when the link list has at least one entry. A null or empty list
        // leaves the adapter untouched.
        if (AppDataManager.getAdData()?.jumpLinks?.isNotEmpty() == true) {
            drainageAdapter?.setData(AppDataManager.getAdData()?.jumpLinks ?: emptyList())
            drainageAdapter?.notifyDataSetChanged()
        }
        
        // Forwards the tapped link's URL with its grid position as content, tagged "list".
        drainageAdapter?.setOnItemClickListener(object : DrainageAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, data: JumpLinks?) {
                tipListener?.goUrl(data?.url.toString(), "list", position)
            }
        })
        
        // Uses the same download URL and empty-string fallback as the image tap, tagged "button".
        sureButton?.setOnClickListener {
            tipListener?.goUrl(AppDataManager.getSystemInfoData()?.threeElementsDownloadUrl ?: "", "button", -1)
        }
        
        // The close icon is the only place this class calls dismiss(). List, button and link taps
        // leave the dialog open, so closing it is up to the listener.
        close?.setOnClickListener { dismiss() }
    }

    /**
     * type names the source of the request. content is the grid position for "list" and -1 for the
     * other sources.
     */
    interface TipListener {
        fun goUrl(url: String, type: String, content: Int)
    }

    /**
     * Despite its name, the argument is HTML markup, not an address. It is loaded as page data.
     */
    private fun setWebView(url: String) {
        webView?.isVerticalScrollBarEnabled = false
        webView?.isHorizontalScrollBarEnabled = false
        
        // Overview mode scales wide content to fit the view. JavaScript is turned on for the
        // prompt markup, and the cache uses the default policy.
        webView?.settings?.apply {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        
        // Links in the prompt never navigate inside the WebView. Each URL is copied to the
        // clipboard under the label "url" and then forwarded as "web".
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, requestUrl: String?): Boolean {
                if (requestUrl != null) {
                    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("url", requestUrl)
                    cm.setPrimaryClip(mClipData)
                    
                    tipListener?.goUrl(requestUrl, "web", -1)
                }
                // Returns true even for a null URL, so the WebView never loads a link on its own.
                return true
            }
        }
        
        // The prompt string is rendered as UTF-8 text/html with no base URL and no history URL.
        webView?.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
    }
}
