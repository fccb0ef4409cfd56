/*
 * A plain support fragment with only an empty public constructor.
 */
package cn.lanvelin.vientiane.modular.deliver.fragment;

import android.support.v4.app.Fragment;

/**
 * 一种产品编号一个序列号
 */
public class OneProductOneCodeFragment extends Fragment {
    public OneProductOneCodeFragment() {
    }
}
