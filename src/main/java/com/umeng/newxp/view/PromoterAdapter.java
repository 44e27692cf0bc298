/*
 * ArrayAdapter that turns Promoter items into list rows. For each position it inflates a row or
 * reuses a tagged one, caches its child views in a ViewHolder, then fills icon, price, title,
 * description, size, badge and button text by whether the item's package is installed and by its
 * landing_type, and attaches click listeners. When the header is enabled, position 0 returns one
 * cached header view instead of an item row. An optional adapter listener is told each row's fit
 * type.
 */
package com.umeng.newxp.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.common.Log;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.XpListenersCenter;

import java.util.List;

public class PromoterAdapter extends ArrayAdapter<Promoter> {
    /**
     * Optional; each use is null-checked, so rows still bind when none is set.
     */
    private XpListenersCenter.AdapterListener adapterListener = null;
    Context context = null;
    int columns;
    ExchangeDataService dataService = null;
    boolean enabled = false;
    public XpListenersCenter.ListClickListener listClickListener = null;
    /**
     * Built on the first getHeaderView() call and returned on every later call.
     */
    private View cachedHeaderView;
    /**
     * When true, position 0 shows the header in place of item 0 rather than shifting the items
     * down.
     */
    private boolean useHeaderView;
    /**
     * Layout for item rows, separate from the resource id handed to ArrayAdapter.
     */
    private int layoutResId;

    public PromoterAdapter(Context context, int resource, List<Promoter> objects, int layout, boolean _useHeaderView, int columns, ExchangeDataService srv) {
        super(context, resource, objects);
        this.context = context;
        this.layoutResId = layout;
        this.useHeaderView = _useHeaderView;
        this.columns = columns;
        this.dataService = srv;
    }

    /**
     * Maps template 7 to 2, 8 to 1, 9 to 2, and any other value to 3; for example columnsFor(5)
     * returns 3.
     */
    private static int columnsFor(int tpl) {
        int retVal = 3;
        switch (tpl) {
            case 7:
                retVal = 2;
                break;
            case 8:
                retVal = 1;
                break;
            case 9:
                retVal = 2;
                break;
        }
        return retVal;
    }

    /**
     * Returns null when the header is disabled; otherwise it inflates the header once, with no
     * parent, and returns that same instance.
     */
    public View getHeaderView() {
        View retVal;
        if (!this.useHeaderView) {
            retVal = null;
        } else {
            if (this.cachedHeaderView == null) {
                this.cachedHeaderView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.umeng.newxp.a.d.n(this.context), null);
            }
            retVal = this.cachedHeaderView;
        }
        return retVal;
    }

    /**
     * Empty here; getView calls it every time the last position is bound, not only the first time.
     */
    public void onLastPosition(int position) {
    }

    public void setAdapterListener(XpListenersCenter.AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;
        View view;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Item rows are built for every position, or for all but position 0 when the header is
        // enabled.
        if (!this.useHeaderView || position != 0) {
            // A row without a tag, such as one never bound here, is not reused and a new row is
            // inflated.
            if (row == null || row.getTag() == null) {
                // Passing the parent with attachToRoot false applies its layout params without
                // adding the row.
                row = inflater.inflate(this.layoutResId, parent, false);
                holder = new ViewHolder();
                // Each lookup returns null if the layout lacks that id; later steps null-check
                // every view, so a layout may omit any of them.
                holder.iconView = (ImageView) row.findViewById(com.umeng.newxp.a.c.D(this.context));
                holder.priceView = (TextView) row.findViewById(com.umeng.newxp.a.c.g(this.context));
                holder.titleView = (TextView) row.findViewById(com.umeng.newxp.a.c.B(this.context));
                holder.descriptionView = (TextView) row.findViewById(com.umeng.newxp.a.c.C(this.context));
                holder.sizeView = (TextView) row.findViewById(com.umeng.newxp.a.c.n(this.context));
                holder.actionButton = (Button) row.findViewById(com.umeng.newxp.a.c.H(this.context));
                // Any exception from this lookup leaves newTipView null instead of failing the
                // bind.
                try {
                    holder.newTipView = (ImageView) row.findViewById(com.umeng.newxp.a.c.o(this.context));
                } catch (Exception e) {
                    holder.newTipView = null;
                }
                if (Log.LOG) {
                    Log.c(ExchangeConstants.LOG_TAG, "New tip Imageview is " + (holder.newTipView == null ? "null" : "not null"));
                }
                // The tag is what lets this row be reused on a later call.
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            Promoter item = getItem(position);
            if (holder.iconView != null) {
                // Resets the image first, so a recycled row does not keep the previous item's
                // picture until the icon call sets a new one.
                holder.iconView.setImageDrawable(this.context.getResources().getDrawable(com.umeng.newxp.a.b.h(this.context)));
                if (ExchangeConstants.ROUND_ICON) {
                    com.umeng.common.net.p.a(this.context, holder.iconView, item.icon, false, null, null, true);
                } else {
                    com.umeng.common.net.p.a(this.context, holder.iconView, item.icon, false);
                }
            }
            if (holder.priceView != null) {
                // The label depends on the item: an installed package gets one string, landing
                // types 2, 3 and 4 get a second, and every other type gets a third.
                if (com.umeng.common.b.a(item.app_package_name, this.context)) {
                    holder.priceView.setText(com.umeng.newxp.a.e.b(this.context));
                } else if (item.landing_type == 3 || item.landing_type == 2 || item.landing_type == 4) {
                    holder.priceView.setText(com.umeng.newxp.a.e.c(this.context));
                } else {
                    holder.priceView.setText(com.umeng.newxp.a.e.d(this.context));
                }
                // A non-empty price replaces that label unless the package is installed; e.g. not
                // installed, landing_type 3, price "1.99" shows "1.99".
                if (!com.umeng.common.b.a(item.app_package_name, this.context) && !(item.price == null || item.price.equals(""))) {
                    holder.priceView.setText(item.price);
                }
            }
            if (holder.titleView != null) {
                holder.titleView.setText(item.title);
            }
            if (holder.descriptionView != null) {
                holder.descriptionView.setText(item.ad_words);
            }
            // Hidden sizes use GONE, so the view takes no space instead of showing blank.
            if (ExchangeConstants.show_size) {
                if (holder.sizeView != null) {
                    holder.sizeView.setText(com.umeng.common.util.g.a(this.context, item.size));
                }
            } else if (holder.sizeView != null) {
                holder.sizeView.setVisibility(View.GONE);
            }
            if (holder.actionButton != null && holder.descriptionView != null) {
                holder.descriptionView.setText(item.ad_words);
            }
            // A new listener is built on each bind, so it carries the current item and position
            // even for a recycled row.
            b listener = new b(this, item, position);
            if (holder.actionButton != null) {
                // The button chain follows the price rules and reports OPEN, BROWSE, PHONE or
                // DOWNLOAD to the listener.
                if (com.umeng.common.b.a(item.app_package_name, this.context)) {
                    holder.actionButton.setText(com.umeng.newxp.a.e.b(this.context));
                    if (this.adapterListener != null) {
                        this.adapterListener.onFitType(row, XpListenersCenter.FitType.OPEN);
                    }
                } else if (item.landing_type == 3 || item.landing_type == 2 || item.landing_type == 4) {
                    int dw = com.umeng.newxp.a.e.c(this.context);
                    String url = item.url;
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    // A URL with no scheme, or any scheme other than the TEL constant compared
                    // ignoring case, is treated as browse.
                    if (scheme == null || !scheme.equalsIgnoreCase(Promoter.a.TEL.toString())) {
                        holder.actionButton.setText(dw);
                        if (this.adapterListener != null) {
                            this.adapterListener.onFitType(row, XpListenersCenter.FitType.BROWSE);
                        }
                    } else {
                        // Phone links leave the button text empty.
                        holder.actionButton.setText("");
                        com.umeng.newxp.a.e.e(this.context);
                        if (this.adapterListener != null) {
                            this.adapterListener.onFitType(row, XpListenersCenter.FitType.PHONE);
                        }
                    }
                } else {
                    holder.actionButton.setText(com.umeng.newxp.a.e.d(this.context));
                    if (this.adapterListener != null) {
                        this.adapterListener.onFitType(row, XpListenersCenter.FitType.DOWNLOAD);
                    }
                }
                // Only new_tip equal to 1 reports NEW, as a second onFitType call for the row; all
                // other values hide the badge. Rows without an action button never touch the
                // badge.
                if (item.new_tip == 1) {
                    if (this.adapterListener != null) {
                        this.adapterListener.onFitType(row, XpListenersCenter.FitType.NEW);
                    }
                    if (holder.newTipView != null) {
                        // Both states are set, so recycled rows drop a badge left over from an
                        // earlier item.
                        holder.newTipView.setVisibility(View.VISIBLE);
                    }
                } else if (holder.newTipView != null) {
                    holder.newTipView.setVisibility(View.GONE);
                }
                holder.actionButton.setOnClickListener(listener);
            }
            columnsFor(this.columns);
            // The whole row gets its own click listener, separate from the button's.
            row.setOnClickListener(new c(this, item, position));
            // With one item, position 0 is also the last position and triggers the hook.
            if (position == getCount() - 1) {
                Log.c(ExchangeConstants.LOG_TAG, "get last position data " + position);
                onLastPosition(position);
            }
            view = row;
        } else {
            view = getHeaderView();
        }
        return view;
    }
}
