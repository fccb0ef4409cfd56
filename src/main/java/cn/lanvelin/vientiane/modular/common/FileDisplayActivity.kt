/*
 * Shows a file chosen by the caller: a path with an image extension goes to an image view through
 * GlideUtil, and any other path goes to a DisplayFileView, after asking for storage read and write
 * permissions if either is missing. start writes three intent extras, which afterViews and setFile
 * read back. The online flag decides whether DisplayFileView gets the string as a URL or as a
 * local path. The reader is stopped in onStop.
 */
package cn.lanvelin.vientiane.modular.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseActivity
import cn.lanvelin.vientiane.util.GlideUtil
import cn.lanvelin.vientiane.util.PermissionUtils
import cn.lanvelin.vientiane.util.ToastUtil
import cn.lanvelin.vientiane.widget.DisplayFileView
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import kotlinx.android.synthetic.main.activity_file_display.*

/**
 * 文件预览
 * @param path 文件路径（url 或 path）取决于 online变量
 * @param title 页面标题
 * @param online 非图片文件是否按网络地址加载
 */
class FileDisplayActivity : BaseActivity() {

    companion object {

        /**
         * These extra keys are shared by start, afterViews and setFile; the online flag is stored
         * under "host".
         */
        private const val ONLINE = "host"
        private const val PATH = "path"
        private const val TITLE = "title"

        /**
         * title may be null, and afterViews then shows an empty title.
         */
        fun start(context: Context, online:Boolean,path:String,title:String?){
            val intent = Intent(context,FileDisplayActivity::class.java)
            intent.putExtra(ONLINE,online)
            intent.putExtra(PATH,path)
            intent.putExtra(TITLE,title)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_file_display
    }

    override fun afterViews() {
        // A missing path becomes an empty string, which isImageFile rejects, so it is handed to
        // setFile as a non-image.
        val path = intent.getStringExtra(PATH)?:""
        val title = intent.getStringExtra(TITLE)
        setMainTitle(title?:"")
        setTitleLeftImageRes(R.mipmap.btn_back_white)

        // Only one of the two views is ever visible, and the other is set to GONE.
        if (isImageFile(path)) {
            display_file.visibility = View.GONE
            display_image.visibility = View.VISIBLE
            GlideUtil.load(this, path,display_image,GlideUtil.ImageSize.SMALL_IMAGE)
        } else {
            display_file.visibility = View.VISIBLE
            display_image.visibility = View.GONE

            // The file view is loaded only once both permissions are held, either already or after
            // the request grants them. If the user denies them, the view stays visible but empty
            // and only a toast is shown.
            if (!PermissionUtils.hasAllPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                Acp.getInstance(this).request(AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build(), object : AcpListener {
                    override fun onGranted() {
                        setFile(path)
                    }

                    override fun onDenied(permissions: MutableList<String>) {
                        ToastUtil.showToast("您禁止了访问存储的权限")
                    }
                })
            }else {
                setFile(path)
            }

        }
    }

    @SuppressLint("DefaultLocale")
    private fun isImageFile(path: String): Boolean {
        // Uses the last dot, so the dots of a URL's host do not count; a URL with a query string
        // such as "x.png?v=1" is not taken for an image.
        val index = path.lastIndexOf(".")
        // A dot is required and it must not be the last character, so "photo." and "photo" return
        // false. For example, "a/B.JPG" yields ".JPG", which is lowercased to ".jpg" and returns
        // true.
        if (index >= 0 && index < (path.length - 1)) {
            val extension = path.substring(index).toLowerCase()
            if (TextUtils.equals(extension, ".jpg")
                || TextUtils.equals(extension, ".png")
                || TextUtils.equals(extension, ".jpeg")
                || TextUtils.equals(extension, ".webp")
                || TextUtils.equals(extension, ".bmp")) {
                return true
            }
        }
        return false
    }

    private fun setFile(path: String) {
        // When the extra is absent, this defaults to false and the path is treated as a local
        // file.
        if (intent.getBooleanExtra(ONLINE, false)) {
            display_file.setFileUrl(path)
        } else {
            display_file.setFilePath(path)
        }
    }

    override fun onStop() {
        super.onStop()
        //释放资源
        display_file.stopReader()
    }
}
