/*
 * Supplies one MessageContentFragment page per message type, passing the type's value in the page
 * arguments under "messageType", and builds each tab title from the type's name and count.
 * setMessageTypes swaps the list and calls notifyDataSetChanged; because getItemPosition always
 * answers POSITION_NONE, every existing page is then rebuilt rather than reused. saveState returns
 * null, so no page state is kept when state is saved.
 */
package cn.lanvelin.vientiane.modular.message.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import cn.lanvelin.vientiane.modular.message.entity.MessageTypeEntity;
import cn.lanvelin.vientiane.modular.message.fragment.MessageContentFragment;

import java.util.List;

/**
 * 消息视图页面适配器
 */

public class MessageViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<MessageTypeEntity> messageTypes;

    public MessageViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Assumes setMessageTypes has supplied a non-null list; getCount returns 0 until then, so
        // the pager asks for no items before that.
        MessageTypeEntity messageType = messageTypes.get(position);
        Bundle bt = new Bundle();
        // The key "messageType" must match the one MessageContentFragment reads in lazyLoad and
        // onLoadMoreRequested.
        bt.putInt("messageType", messageType.getValue());
        Fragment fragment = new MessageContentFragment();
        fragment.setArguments(bt);
        return fragment;
    }

    @Override
    public int getCount() {
        return messageTypes != null ? messageTypes.size() : 0;
    }

    public void setMessageTypes(List<MessageTypeEntity> messageTypes) {
        this.messageTypes = messageTypes;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end, or a null entry, yields an empty title instead of an exception.
        if (getCount() > position) {
            MessageTypeEntity messageType = messageTypes.get(position);
            if (null != messageType) {
                // -1 为全部消息，不显示数量
                if (messageType.getValue() == -1) {
                    return messageType.getName();
                } else {
                    // Example: name "Notice" with count 3 gives "Notice(3)"; a count of 0 or below
                    // gives just "Notice".
                    if (messageType.getCount() > 0) {
                        //有消息
                        return String.format("%s(%s)", messageType.getName(), messageType.getCount());
                    } else {
                        //没有消息
                        return messageType.getName();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged,
        // so a new type list reaches fresh fragments with new arguments.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
