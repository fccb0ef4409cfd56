/*
 * Application subclass that, at process start, stores itself as a static singleton, starts the
 * analytics SDKs, the preference cache and the x5 file-preview core, and refreshes the unit list.
 * initX5 also installs a global file getter on DisplayFileView. For each request, that getter
 * downloads the URL through Retrofit on an io thread and saves it with FileUtil. Then, on the main
 * thread, it either shows the saved file in the view, if the x5 core reported success, or hands
 * the file to FileUtil.openFile and finishes the page. The static x5Ready flag links the two: the
 * x5 callback writes it and the getter reads it.
 */
package cn.lanvelin.vientiane;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.lanvelin.vientiane.network.ApiService;
import cn.lanvelin.vientiane.network.RetrofitManager;
import cn.lanvelin.vientiane.util.FileUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.util.UnitListRepository;
import cn.lanvelin.vientiane.widget.DisplayFileView;

import com.baidu.mobstat.ai;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import okhttp3.ResponseBody;

public class MyApplication extends Application {
    public static boolean isX5Ready() {
        return x5Ready;
    }

    /**
     * Written only by the x5 init callback and read by isX5Ready and the download observer; it
     * stays false until that callback runs.
     */
    private static boolean x5Ready;

    private static MyApplication instance;
    /**
     * Returns the object stored by onCreate; if called before onCreate has run, it constructs and
     * caches a new MyApplication instead.
     */
    public static MyApplication getInstance(){
        if (null == instance){
            instance = new MyApplication();
        }
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so any code reached from the init calls below that uses getInstance gets
        // this object rather than a newly built one.
        instance = this;

        //友盟统计
        initUmeng();

        //初始化缓存
        PreferenceCache.init(this);

        // Only starts x5 loading and registers the file getter; the load result arrives later
        // through the callback, so x5Ready may still be false while pages open.
        initX5();

        //刷新单位列表
        UnitListRepository.refresh();

        //百度统计
        ai.a(this);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(false);
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","Umeng", UMConfigure.DEVICE_TYPE_PHONE,null);
    }

    /**
     * 初始化x5文件预览组件
     */
    public void initX5() {
        // onViewInitFinished receives the x5 load result and is the only place that sets x5Ready;
        // onCoreInitFinished only logs.
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                x5Ready = arg0;
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.e("X5", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("X5", " onCoreInitFinished   @@@@@@@@@@");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), callback);
        QbSdk.setDownloadWithoutWifi(true);
        //注册获取文件流地址的方法
        DisplayFileView.setDefFileGetter((url, view) -> {
            // Keeps the leading slash: for a path ending in a/b/c.pdf this yields /c.pdf, which
            // becomes the file name given to FileUtil.saveStream.
            String fileName = url.substring(url.lastIndexOf("/"));

            // The body is downloaded and turned into a byte stream on io threads, saveStream's
            // result is emitted, and the observer receives it on the main thread so it can touch
            // the view and Activity.
            RetrofitManager.getInstance(getApplicationContext())
                    .createProxy(ApiService.BASE_URL,null,ApiService.class)
                    .downloadStream(url)
                    .subscribeOn(Schedulers.io())
                    .map(ResponseBody::byteStream)
                    .observeOn(Schedulers.io())
                    .flatMap(inputStream -> Observable.just(FileUtil.saveStream(view.getContext(), inputStream, fileName)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // The raw Observer receives Object, so the emitted save result is cast
                            // to String and used as the local file path.
                            handleFilePath((String) o);
                        }

                        public void handleFilePath(String filePath) {
                            // Checks x5Ready when the download finishes, not when it started, so a
                            // core that finished loading in the meantime is still used.
                            if (x5Ready) {
                                view.setFilePath(filePath);
                            } else {
                                //x5内核未加载完成时，用其他方式打开文件并关闭当前页面
                                Activity context = (Activity) view.getContext();
                                // The file is handed off before the page finishes, while its
                                // context is still active.
                                FileUtil.openFile(view.getContext(), filePath);
                                context.finish();
                            }
                        }

                        // Download and save errors are logged, shown to the user and close the page.
                        @Override
                        public void onError(Throwable e) {
                            Log.e("DisplayFile", "file load failed", e);
                            ToastUtil.showToast("下载失败");
                            // Finishes the page only when the view's context is an Activity; in
                            // other contexts the toast is the only feedback.
                            if (view.getContext() instanceof Activity) {
                                ((Activity) view.getContext()).finish();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        });
    }
}
