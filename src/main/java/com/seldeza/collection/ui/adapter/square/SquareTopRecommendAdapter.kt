package com.seldeza.collection.ui.adapter.square

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldeza.collection.R
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.square.PlazaPopularityData

/**
 * SquareTopRecommendAdapter - 广场顶部推荐适配器
 * 
 * 功能:
 * 1. 【数据管理】
 *    - 管理推荐列表数据
 *    - 支持替换数据列表
 * 
 * 2. 【UI渲染】
 *    - 渲染头像和名称
 *    - 应用自定义字体
 *    - 加载头像图片
 * 
 * 3. 【交互处理】
 *    - 处理点击事件
 *    - 提供点击回调接口
 */
class SquareTopRecommendAdapter(val mContext: Context) : RecyclerView.Adapter<SquareTopRecommendAdapter.MyHolder>() {

    // 数据列表 - 存储推荐数据
    var dataBean: List<PlazaPopularityData?> = ArrayList()
    /**
     * Null means taps do nothing. Only items bound after a listener is set get a click handler.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * 设置数据列表
     * 
     * @param dataBean 推荐数据列表
     */
    fun setData(dataBean: List<PlazaPopularityData?>) {
        // This only swaps the reference. The list is redrawn only after the caller notifies the
        // adapter, for example with notifyDataSetChanged.
        this.dataBean = dataBean
    }

    /**
     * 创建ViewHolder
     * 
     * 功能:
     * 1. 加载 item_square_top_recommend.xml 布局
     * 2. 创建视图容器
     * 
     * @param parent 父容器
     * @param viewType 视图类型
     * @return ViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_square_top_recommend, parent, false)
        return MyHolder(view)
    }

    /**
     * 绑定数据到视图
     * 
     * 功能:
     * 1. 加载头像图片
     * 2. 设置名称并应用字体
     * 3. 设置点击监听器
     * 
     * @param holder ViewHolder实例
     * @param position 项目索引
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Entries may be null. The avatar and name are then loaded and set with null instead of
        // skipping the item.
        val mData = dataBean[position]

        // 加载头像
        GlideUtil.loadImage(mContext, mData?.avatar, holder.img)
        
        // 设置名称 - 显示AI名称
        holder.name.text = mData?.aiName
        
        // 应用自定义字体
        FontManager.applyFont(holder.name, 2)

        // 设置项目点击监听器
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener {
                // The position is the one captured at bind time, along with that item's data,
                // which may be null.
                mOnItemClickListener!!.onItemClick(it, position, mData)
            }
        }
    }

    /**
     * 获取项目数量
     * 
     * @return 数据列表大小
     */
    override fun getItemCount(): Int {
        return dataBean.size
    }

    /**
     * ViewHolder类 - 持有项目视图引用
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout must contain views with ids img and name.
         */
        var img: ImageView = itemView.findViewById(R.id.img)      // 头像
        var name: TextView = itemView.findViewById(R.id.name)      // 名称
    }

    /**
     * 设置项目点击监听器
     * 
     * @param mOnItemClickListener 点击监听器实例
     */
    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * 项目点击监听器接口
     */
    interface OnItemClickListener {
        /**
         * 项目点击回调
         * 
         * @param view 被点击的视图
         * @param position 项目索引
         * @param dataBean 推荐数据
         */
        fun onItemClick(view: View, position: Int, dataBean: PlazaPopularityData?)
    }
}
