/*
 * Adapts a list of video entries to c_g_single_item rows directly on RecyclerView.Adapter and
 * reports taps to a fragment listener. One shared click listener is built at construction. Each
 * bind stores the row's entry in the item view's tag and attaches that listener, which reads the
 * tag back and hands the entry to onListFragmentInteraction. Cover and avatar load through Glide
 * with placeholders.
 */
package com.miletra.health.bi.newg

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.miletra.health.R
import com.miletra.health.bi.fragment.Groom_Fragment
import com.miletra.health.bi.newg.bean.Nsv
import com.sendtion.xrichtext.GlideApp

import de.hdodenhof.circleimageview.CircleImageView

class SingleAdapter (private val list: List<Nsv>,private val mListener: Groom_Fragment.OnListFragmentInteractionListener):RecyclerView.Adapter<SingleAdapter.ViewHolder>(){
    private val mOnClickListener: View.OnClickListener

    init {
        mOnClickListener= View.OnClickListener { v ->
            val item = v.tag as Nsv
            mListener.onListFragmentInteraction(item)
        }}
    /**
     * Child views are looked up once when the holder is created and reused across binds.
     */
    inner class ViewHolder(val mView: View): RecyclerView.ViewHolder(mView){
        val cover: RoundedImageView =mView.findViewById(R.id.m_cover)
        val title:TextView=mView.findViewById(R.id.title)
        val head:CircleImageView=mView.findViewById(R.id.head)
        val name:TextView=mView.findViewById(R.id.name)
        val pt:TextView=mView.findViewById(R.id.play_times)
        val ct:TextView=mView.findViewById(R.id.com_times)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view=LayoutInflater.from(parent.context).inflate(R.layout.c_g_single_item,parent,false)
        return  ViewHolder(view)
    }

    override fun onBindViewHolder(holder: SingleAdapter.ViewHolder, position: Int) {
        val item=list[position]
        holder.title.text=item.title
       holder.name.text=item.uname
        holder.pt.text=item.play
        holder.ct.text=item.comment_num
        //图片加载
        GlideApp.with(holder.mView.context)
                .load(item.pic)
                .centerCrop()
                .placeholder(R.drawable.fengmian1)
                .into(holder.cover)

        // The avatar is cropped to a circle and shows its own placeholder while loading.
        GlideApp
                .with(holder.mView.context)
                .load(item.userpic)
                .circleCrop()
                .placeholder(R.drawable.headache)
                .into(holder.head)
        // The tag is reset on every bind because a recycled view would otherwise still carry the
        // entry it showed before.
        with(holder.mView) {
            tag=item
            setOnClickListener(mOnClickListener)
        }

    }

    override fun getItemCount(): Int =list.size
}
