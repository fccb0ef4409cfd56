/*
 * Shows a category picker dialog on the right side of the screen. It fetches a category tree from
 * the server and gives it to ScreenCategoryAdapter as the children of one placeholder root row.
 * onCreate sets a frameless style, onCreateView inflates one root view or reuses it, onViewCreated
 * binds views and listeners and sends the request, and onStart sizes the window. The network
 * callback stores the list in categories and calls addPlaceholderCategory, which the confirm and
 * reset buttons also call to put the adapter back to that single root. The adapter's callbacks
 * switch the confirm button on and off and record the picked entities in selectedCategories.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.adapter.ScreenCategoryAdapter;
import cn.lanvelin.vientiane.modular.callaction.entity.CategoryEntity;
import cn.lanvelin.vientiane.network.ApiService;
import cn.lanvelin.vientiane.network.RetrofitManager;
import cn.lanvelin.vientiane.network.callback.RequestCallback;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.network.config.RequestBuilder;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ScreenCategoryDialogFragment extends DialogFragment {


    private RecyclerView recyclerView;

    /**
     * Top-level categories from the last successful request. It is null until the request returns,
     * and addPlaceholderCategory does nothing while it is null or empty.
     */
    private List<CategoryEntity> categories;

    private ScreenCategoryAdapter adapter;

    private TextView confirmButton;

    /**
     * Becomes true once a non-empty tree has been put into the adapter. After that, onViewCreated
     * skips binding and reloading, because the reused rootView already holds the adapter and
     * listeners.
     */
    private boolean selectionApplied = false;

    /**
     * Kept across view recreation, so the same inflated layout comes back with its adapter and the
     * rows already shown.
     */
    private View rootView;

    //记录选中项
    private SparseArray<CategoryEntity> selectedCategories = new SparseArray<>();

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // The window is needed to move the dialog and the activity to read the display size. If
        // either is missing, the dialog keeps the size and position given by its style.
        if (dialogWindow != null && getActivity() != null) {
            dialogWindow.setGravity(Gravity.END);//设置对话框靠右显示
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0); //去掉边距
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            // The multiplication runs before the integer division, so a screen 1080 pixels wide
            // gives 1080 * 2 / 3 = 720 pixels.
            p.width = dm.widthPixels * 2 / 3;      // 宽度设置为屏幕的2/3

            // The dim level only takes effect together with FLAG_DIM_BEHIND, which is set below.
            p.dimAmount = 0.2f;
            p.height = WindowManager.LayoutParams.MATCH_PARENT ;      // 高度设置为屏幕的1.0
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND; // 设置背景色呈浅灰色
            dialogWindow.setAttributes(p);     //设置生效
        }
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.style_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a reused rootView is detached from its old container
        // before it is returned. Otherwise, adding it to the new container would throw.
        if (rootView ==null){
            rootView = inflater.inflate(R.layout.dialog_screen_category, container, false);
        }else {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs on first creation, and again on each recreation until a non-empty tree has arrived.
        // Each such run looks the views up again, makes a new adapter and sends the request again.
        if(!selectionApplied){
            bindViews(view);
            setupListeners(view);
            loadCategories();
        }
    }

    private void bindViews(@NonNull View view) {
        confirmButton = view.findViewById(R.id.btn_screen_confirm);
        recyclerView = view.findViewById(R.id.recycler_category);
        adapter = new ScreenCategoryAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
    }

    private void setupListeners(View view) {
        adapter.setListener(new ScreenCategoryAdapter.CategoryChangeListener() {
            @Override
            public void onChildrenEmpty(boolean isLeafNode) {
                // Confirm is enabled only when the adapter reports a node without children. Any
                // other pick disables it and switches to the disabled background.
                if(isLeafNode){

                    confirmButton.setEnabled(true);
                    confirmButton.setBackgroundResource(R.drawable.selector_btn_screen_confirm);
                }else {

                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundResource(R.mipmap.btn_screen_confirm_enable);
                }
            }

            @Override
            public void onCategoryUpdated(int childPosition, CategoryEntity entity) {
                // Keyed by the position the adapter reports, so a later pick at the same position
                // overwrites the earlier entity.
                selectedCategories.put(childPosition, entity);
            }
        });
        view.findViewById(R.id.btn_screen_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the adapter to the single placeholder root, then closes the dialog.
                // dismissAllowingStateLoss lets the dismiss go through even after the host has
                // saved its state.
                addPlaceholderCategory();
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.btn_screen_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the single root row from the stored categories, which collapses any
                // path the user had expanded.
                addPlaceholderCategory();
            }
        });
    }

    /**
     * 加载可用品类列表
     */
    private void loadCategories() {
        JSONObject params = new JSONObject();
        // The request body is a JSON object with a single channelId entry.
        params.put("channelId","1");

        new RequestBuilder<>(RetrofitManager.getInstance(getContext()).getService(ApiService.class).queryCategoryTree(params)).execute(new RequestCallback() {
            @Override
            public <T> void handleResult(T entity, int code, String message, boolean isCache, boolean showToast) {
                // The result is cast directly to the category list. The error and status callbacks
                // below do nothing, so after a failure categories keeps its previous value.
                categories = (List<CategoryEntity>) entity;
                addPlaceholderCategory();
            }

            @Override
            public void handleError(ErrorResponseEntity errorResponse, int code, boolean isCache, boolean showToast) {

            }

            @Override
            public void onRequestFinished(boolean loading, int showFw) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Wraps the whole category list as the children of one new entity that is marked first and
     * named "请选择", so the adapter starts with a single row. When categories is null or empty,
     * nothing changes and selectionApplied stays false.
     */
    private void addPlaceholderCategory() {
        if (!CollectionUtils.isCollectionEmpty(categories)) {
            List<CategoryEntity> data = new ArrayList<>();
            CategoryEntity entity = new CategoryEntity();
            entity.setCategoryName("请选择");
            entity.setChildren(categories);
            entity.setFirst(true);
            data.add(entity);
            adapter.setNewData(data);
            selectionApplied = true;
        }
    }


    public interface ConfirmListener{
        void confirm();
    }

}
