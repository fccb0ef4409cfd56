/*
 * A plain support fragment with only an empty public constructor and no views.
 */
package cn.lanvelin.vientiane.modular.deliver.fragment;

import android.support.v4.app.Fragment;

/**
 * 多个产品编号一样的序列号
 */
public class MultipleProductOneCodeFragment extends Fragment {

    public MultipleProductOneCodeFragment() {

    }
}
