/*
 * Contract for a project details screen: the view exposes the member id, the project id and its
 * FragmentManager; the presenter supplies a count, titles and fragments by position, and opens the
 * invite dialog.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView

class BuyerProjectDetailsActivityContract {
    interface View : IBaseView {

        /**获取当前登陆用户的会员Id*/
        fun getUserMemberId(): Long

        /**获取当前项目的Id*/
        fun getQuickPurchaseId(): Long

        /**
         * Matches the support library's FragmentActivity.getSupportFragmentManager, so an activity
         * extending it fulfils this without extra code.
         */
        fun getSupportFragmentManager(): FragmentManager

        /**显示fragment*/
        fun showFragmentByPosition(position: Int)
    }

    interface Presenter : IBasePresenter<View> {
        fun getFragmentManager():FragmentManager

        fun length(): Int

        fun getTitle(position: Int): CharSequence

        fun getFragment(position: Int): Fragment


        /**
         * @desc 显示邀请其他卖家加入项目的Dialog
         */
        fun showJoinSellerFragment()
    }
}
