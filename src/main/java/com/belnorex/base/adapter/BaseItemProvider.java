/*
 * Base for item renderers that bind one item of type T to a holder V and react to its click and
 * long click.
 */
package com.belnorex.base.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public List<T> mData;
    public Context mContext;


    public abstract void convert(V helper, T item, int position);

    public abstract void onClick(V helper, T item, int position);

    public abstract boolean onLongClick(V helper, T item, int position);
}
