/*
 * Binds Good items to RecyclerView rows, with an optional advertising header at position 0. The
 * header banner is chosen from banners by brandId in findSelectedBanner. Every row uses one layout
 * and GoodsViewHolder: the header path hides the function and content areas and shows the banner
 * image, and the item path fills the brand, price, poster and flag icons. The shared fields adUrl,
 * userId and goodsId are rewritten by getItemViewType and bindAdHeader and read by
 * HeaderClickListener when a header is tapped. Covers come from goodsImageCache first, then
 * ImageLoader, and GoodsImageListener stores each result.
 */
package com.myapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.myapp.ixvara.WebViewActivity;
import com.ixvara.dao.AdvertiseModel;
import com.ixvara.dao.Good;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends RecyclerView.Adapter {
    private OnItemClickListener itemClickListener;

    private List<Good> goods = new ArrayList<>();
    private List<AdvertiseModel> banners = new ArrayList<>();
    /**
     * Compared with banner ids in findSelectedBanner; it starts as "2218" and is replaced on every
     * addGoods call.
     */
    private String brandId = "2218";
    private final LayoutInflater inflater;
    Context context;

    /**
     * Options used for every cover load in loadImage.
     */
    private DisplayImageOptions imageOptions;

    /**
     * adUrl, userId and goodsId hold the selected banner's title, sort order and link. Each
     * getItemViewType or bindAdHeader call rewrites them, and HeaderClickListener reads them at
     * tap time. They therefore reflect the latest selection, not the banner the header was bound
     * with.
     */
    private String adUrl = "";
    String userId = "";
    String goodsId = "";
    /**
     * Positions whose rows show selectIcon; only the presence of a key is checked.
     */
    private Map<Integer, Boolean> selectedPositions = new HashMap<>();
    /**
     * While mode is empty, bindViewHolder leaves the download, collect and share icons as they
     * are.
     */
    private String mode = "";

    /**
     * Values returned by getItemViewType; createGoodsViewHolder does not read them, so header and
     * item rows share one layout and holder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGoodsViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GoodsViewHolder) holder, position);
    }

    public GoodsAdapter(Context context, List<AdvertiseModel> b, String m) {
        super();

        inflater = LayoutInflater.from(context);
        this.context = context;
        // Copies the elements of the passed list, so later changes to the caller's list do not
        // reach the adapter; a null list throws NullPointerException.
        banners.clear();
        banners.addAll(b);
        mode = m;

        imageOptions = ImageOptions.defaultOptions();
    }

    /**
     * Appends without clearing; only with isRefresh is the view notified through notifyDataSetChanged().
     */
    public void addGoods(List<Good> newGoods, boolean isRefresh, String brand) {
        goods.addAll(newGoods);
        // A new brandId can change which banner findSelectedBanner returns, and so the header, on
        // the next type lookup or bind.
        brandId = brand;

        if (isRefresh)
            notifyDataSetChanged();
    }

    public void clearGoods() {
        goods.clear();
        // Unlike addGoods, clearing always notifies right away.
        notifyDataSetChanged();
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.waterfllow_item_layout, viewGroup, false);

        return new GoodsViewHolder(view);
    }

    /**
     * Only position 0 can be a header, and only if a banner exists whose title or link is
     * non-empty. Example: banners [id 7, title "t", link ""] with brandId "3" fall back to banner
     * 7; adUrl becomes "t", so position 0 is TYPE_HEADER. Every call, whatever the position, also
     * rewrites adUrl, userId and goodsId.
     */
    @Override
    public int getItemViewType(int position) {
        int layout = TYPE_ITEM;

        AdvertiseModel ad = findSelectedBanner();
        if (null != ad) {
            adUrl = ad.getTitle();
            userId = String.valueOf(ad.getSortOrder());
            goodsId = ad.getLinkUrl();
        }

        if (position == 0){
            if(null != ad ) {
                if (!"".equals(adUrl) || !"".equals(goodsId)) {
                    layout = TYPE_HEADER;
                }
            }
        }

        return layout;
    }

    private void bindAdHeader(final GoodsViewHolder holder, int position) {
        // With no banner the holder is left as it is; otherwise only the cover image remains
        // visible, loaded from the banner's title.
        final AdvertiseModel model = findSelectedBanner();
        if (null != model) {
            adUrl = model.getTitle();
            userId = String.valueOf(model.getSortOrder());
            goodsId = model.getLinkUrl();

            holder.functionLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);

            loadImage(adUrl, holder.coverImage);

            // A new listener on each bind replaces any GoodsClickListener a recycled holder still
            // carries on itemLayout.
            holder.itemLayout.setOnClickListener( new HeaderClickListener(this, model));
        }
    }

    public void bindViewHolder(final GoodsViewHolder holder, int position) {
        try {
            // The Good is read even on the header path. getItemCount is goods.size(), so the
            // header takes the place of the first good's row instead of adding a row.
            Good model = goods.get(position);
            String cover = null;

            // On the header path cover stays null, so the loadImage call after this branch returns
            // at once and the header image comes only from bindAdHeader.
            if(getItemViewType(position) == TYPE_HEADER){
                bindAdHeader(holder, position);
            }else {
                holder.functionLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.VISIBLE);

                cover = model.getCoverUrl();
                if (null != selectedPositions && selectedPositions.containsKey(position)) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.GONE);
                }

                // Any flag value other than "0" shows its icon; a null flag throws, and the catch
                // below stops binding that row.
                if (!mode.equals("")) {
                    if (!model.getDownloadFlag().equals("0")) {
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.downloadIcon.setVisibility(View.GONE);
                    }

                    if (!model.getCollectFlag().equals("0")) {
                        holder.collectIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.collectIcon.setVisibility(View.GONE);
                    }

                    if (!model.getShareFlag().equals("0")) {
                        holder.shareIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.shareIcon.setVisibility(View.GONE);
                    }
                }

                // Empty brand name or price clears the text of a recycled row.
                if (!"".equals(model.getBrandName()))
                    holder.brandNameText.setText(model.getBrandName());
                else
                    holder.brandNameText.setText("");

                // Example: price "99" shows the price_text string, two spaces, then "99".
                if (!"".equals(model.getPrice())) {
                    holder.priceText.setText(new StringBuilder().append(context.getResources().getString(R.string.price_text)).append("  ").append(model.getPrice()).toString());
                } else {
                    holder.priceText.setText("");
                }
                holder.posterText.setText(model.getPoster());

                // Listeners are created on each bind with the bind-time position and Good, so a
                // click acts on the data the row was bound with.
                holder.itemLayout.setOnClickListener(new GoodsClickListener(position, holder));
                holder.coverImage.setOnClickListener(new GoodsClickListener(position, holder));
                holder.coverImage.setOnLongClickListener(new GoodsLongClickListener(position, holder));
            }

            loadImage(cover, holder.coverImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadImage(String imgUrl, final ImageView icon) {
        if (null == imgUrl || "" .equals(imgUrl))
            return;
        try {
            Bitmap rec = null;
            //try from softHashMap cache
            if (ImageCache.goodsImageCache.containsKey(imgUrl)) {
                // A cached SoftReference may already be cleared. Then rec is null, the view gets a
                // null bitmap, and ImageLoader reloads the image, with GoodsImageListener putting
                // the result back into goodsImageCache.
                SoftReference<Bitmap> w = ImageCache.goodsImageCache.get(imgUrl);
                rec = w.get();

                icon.setImageBitmap(rec);
            }

            if (rec == null) {
                ImageLoader.getInstance().displayImage(imgUrl, icon, imageOptions, new GoodsImageListener(this));
            }
        } catch (Exception e) {
            // Load errors are only printed, and the view keeps its current image.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    private AdvertiseModel findSelectedBanner() {
        // Returns the banner whose id, as a string, equals brandId, else the first banner, else
        // null when there are none; with brandId "2218" and banner ids 5 and 2218 it returns the
        // second.
        if (banners != null && banners.size() > 0) {
            for (AdvertiseModel ad : banners) {
                if (brandId.equals(String.valueOf(ad.getId())))
                    return ad;
            }

            return banners.get(0);
        } else
            return null;
    }

    /**
     * Holds the views of one row; both the header and the item path bind into the same holder and
     * toggle visibility to switch between them.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout itemLayout;
        private TextView  posterText, brandNameText, priceText;
        private ImageView coverImage;
        private ImageView selectIcon, downloadIcon, collectIcon, shareIcon;
        private LinearLayout functionLayout, contentLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.brand_grid_item_layout);

            selectIcon = (ImageView) itemView.findViewById(R.id.select);
            posterText = (TextView) itemView.findViewById(R.id.tv_item_poster);
            downloadIcon = (ImageView) itemView.findViewById(R.id.download);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect);
            shareIcon = (ImageView) itemView.findViewById(R.id.share);
            brandNameText = (TextView) itemView.findViewById(R.id.tv_item_brand_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_item_price);
            coverImage = (ImageView) itemView.findViewById(R.id.classify_good_cover);
            functionLayout = (LinearLayout) itemView.findViewById(R.id.list_item_good_detail_function_layout);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.list_item_good_detail_content_layout);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition() is the current position read at click time.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


    /**
     * Returns false, so the long press is reported as not consumed.
     */
    class GoodsLongClickListener implements View.OnLongClickListener {
        int position = 0;
        Good goods = null;
        GoodsViewHolder holder;

        public GoodsLongClickListener(int position, GoodsViewHolder holder) {
            this.position = position;
            this.holder = holder;

            // The Good is looked up once, at bind time, and is not re-read when pressed.
            goods = GoodsAdapter.this.goods.get(position);
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    class GoodsClickListener implements View.OnClickListener {
        int position = 0;
        Good goods = null;
        GoodsViewHolder holder;

        public GoodsClickListener(int position, GoodsViewHolder holder) {
            this.position = position;
            this.holder = holder;

            goods = GoodsAdapter.this.goods.get(position);
        }

        @Override
        public void onClick(View v) {
            Intent in = new Intent();
            // A Good with id 0 opens WebViewActivity with the selected banner as the "url" extra;
            // any other id opens GoodDetailActivity with the id as "ID".
            if (0 == goods.getId()) {
                in.setClass(context, WebViewActivity.class);
                in.putExtra("url", findSelectedBanner());
                context.startActivity(in);
            } else {
                in.setClass(context, GoodDetailActivity.class);
                in.putExtra("ID", goods.getId());
                context.startActivity(in);
            }
        }
    }
}
