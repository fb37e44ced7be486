/*
 * Drives the home screen list, where each ProductInfoExtraBean's item type picks one of the row
 * layouts registered in the constructor. convert switches on the holder's view type. The two
 * header variants only register child-click targets, and the banner row is built by initViewPager.
 * Product rows show name, description and a network image, and the three status rows share one
 * layout told apart by LoadDataLayout status. The bound Banner is kept in a field so the screen
 * can later start or stop its rotation through setAutoPlay.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.ProductInfoExtraBean;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 首页adapter
 *
 */

public class MainHomeAdapter extends BaseMultiItemQuickAdapter<ProductInfoExtraBean, BaseViewHolder> {

    private int currentItem = 0; //记录当前位置
    /**
     * Type values must match the item types the data beans report, since BaseMultiItemQuickAdapter
     * inflates the layout registered for that value in the constructor.
     */
    private final static int Type_Header = 0; //头布局标识
    private final static int Type_Header_Two = 1; //头布局标识
    private final static int Type_Content = 2; //viewpager标识
    private final static int Type_TitleList = 3; //标题标识
    private final static int Type_RecyclerView = 4; //recyclerview标识
    private final static int Type_Not_Data = 5; //没有数据
    private final static int Type_Not_Data_Net = 6; //网络加载失败
    private final static int Type_Load_Fault = 7; //数据加载失败


    private int oldPosition = 0; //记住上一次位置
    /**
     * Banner images for every role other than END_USER; the Integer wrappers let Arrays.asList
     * yield a List<Integer> for Banner.setImages.
     */
    private Integer[] imageIds = new Integer[]{
            R.mipmap.ic_banner_01,
            R.mipmap.ic_banner_02,
            R.mipmap.ic_banner_03
    };
    private Integer[] imageAgentIds = new Integer[]{
            R.mipmap.ic_banner_agent_01,
            R.mipmap.ic_banner_agent_02

    };
    private FrameLayout flViewpage;
    private List<String> titles = new ArrayList<>();
    private List<ImageView> images;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Null until a banner row has been bound, which is why setAutoPlay checks it before use; after
     * each rebind it points to the most recently bound Banner.
     */
    private Banner banner;

    public MainHomeAdapter(List<ProductInfoExtraBean> data) {
        super(data);
        //头布局
        addItemType(Type_Header, R.layout.item_main_home_header);
        //第二种头布局
        addItemType(Type_Header_Two, R.layout.item_main_home_header_two);
        //viewpager标识
        addItemType(Type_Content, R.layout.item_main_home_viewpager);
        //标题标识
        addItemType(Type_TitleList, R.layout.item_main_home_title);
        //recyclerview 列表项
        addItemType(Type_RecyclerView, R.layout.item_main_home_list);
        //recyclerview 没有数据
        addItemType(Type_Not_Data, R.layout.item_not_data_view);
        //recyclerview 数据加载 失败
        addItemType(Type_Load_Fault, R.layout.item_not_data_view);
        //recyclerview 网络加载 失败
        addItemType(Type_Not_Data_Net, R.layout.item_not_data_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoExtraBean item) {
        switch (helper.getItemViewType()) {
            case Type_Header:
                // These ids are registered as child-click targets, so taps reach the adapter's
                // item-child click listener set by the screen instead of being handled here; the
                // second header variant exposes three of these six actions.
                helper
                        .addOnClickListener(R.id.ll_addCustomer)
                        .addOnClickListener(R.id.ll_quickPolicy)
                        .addOnClickListener(R.id.ll_quickSettle)
                        .addOnClickListener(R.id.ll_quickRecharge)
                        .addOnClickListener(R.id.ll_designProgramme)
                        .addOnClickListener(R.id.ll_signCooperate);
                break;
            case Type_Header_Two:
                helper
                        .addOnClickListener(R.id.ll_addCustomer1)
                        .addOnClickListener(R.id.ll_designProgramme1)
                        .addOnClickListener(R.id.ll_signCooperate1);
                break;

            case Type_Content:
                initViewPager(helper);
                break;
            case Type_TitleList:
                break;
            case Type_RecyclerView:
                helper.setText(R.id.txt_product_title, item.getProductName());
                helper.setText(R.id.txt_product_desc, item.getDescribe());
                ImageView imageView = (ImageView) helper.getView(R.id.image_produce);
                // ic_index_proc_background is passed to GlideUtil as the fallback image for this
                // product picture.
                GlideUtil.setNetImageView(imageView, item.getPictureUrl(), R.mipmap.ic_index_proc_background);
                helper.addOnClickListener(R.id.ll_home_product);
                break;
            // All three status rows share item_not_data_view; only this empty case also replaces
            // the LoadDataLayout's message text.
            case Type_Not_Data:
                LoadDataLayout loadDataLayout = (LoadDataLayout) helper.getView(R.id.loadDataLayout);
                // The status values 12, 13 and 14 are passed to LoadDataLayout to select its
                // empty, load-failure and network-failure displays respectively.
                loadDataLayout.setStatus(12);
                loadDataLayout.setEmptyText("您还没有相关的产品");
                break;
            case Type_Load_Fault:
                LoadDataLayout loadDataLayout4 = (LoadDataLayout) helper.getView(R.id.loadDataLayout);
                loadDataLayout4.setStatus(13);
                break;
            case Type_Not_Data_Net:
                LoadDataLayout loadDataLayout2 = (LoadDataLayout) helper.getView(R.id.loadDataLayout);
                loadDataLayout2.setStatus(14);
                break;
        }
    }

    /**
     * Runs on every bind of the banner row, so the banner is reconfigured and restarted each time
     * that row is bound again.
     */
    private void initViewPager(BaseViewHolder helper) {
        flViewpage = helper.getView(R.id.fl_viewpage);
        banner = helper.getView(R.id.banner);
        banner.setBannerStyle(1);
        //设置Banner数据
        banner.setImageLoader(new GlideImageLoader());
        // The cast requires fl_viewpage's parent to be a LinearLayout; changing that parent in the
        // layout would make this throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flViewpage.getLayoutParams();

        // END_USER 角色使用较高的横幅和另一组图片
        if ("END_USER".equals(AppDataService.getInstance().getRole())) {
            // LayoutParams height is in pixels, so END_USER gets a 500 px banner area and every
            // other role 200 px, whatever the screen density.
            layoutParams.height = 500;
            List<Integer> images = Arrays.asList(imageAgentIds);
            banner.setImages(images);
        } else {
            layoutParams.height = 200;
            List<Integer> images = Arrays.asList(imageIds);
            banner.setImages(images);
        }
        flViewpage.setLayoutParams(layoutParams);

        // Titles come from the titles list, which this class never fills, and auto play rotates
        // images every 1800 ms; Banner.start must be called after all these settings.
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        banner.setDelayTime(1800);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Image loader given to Banner. It receives each entry of the images list, here an Integer
     * drawable resource id, and hands it to GlideUtil with the image stretched to fill the view.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //图片加载
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.setObjectImageView(imageView, path);
        }

        @Override
        public ImageView createImageView(Context context) {
            return super.createImageView(context);
        }
    }

    /**
     * 手动控制是否自动轮播
     */
    public void setAutoPlay(boolean isTurn) {
        // Starts or stops rotation of the last bound banner; before any banner row is bound,
        // banner is null and the call does nothing.
        if (isTurn) {
            if (EmptyUtils.isNotEmpty(banner)) {
                banner.startAutoPlay();
            }
        } else {
            if (EmptyUtils.isNotEmpty(banner)) {
                banner.stopAutoPlay();
            }
        }
    }

}
