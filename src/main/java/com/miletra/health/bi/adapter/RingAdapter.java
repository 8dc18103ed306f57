/*
 * Shows a list of community posts in a RecyclerView, one item_ring row per ContentBean.
 * onBindViewHolder fills the row from its bean, collects the nine picture fields into the bean's
 * image list the first time, and wires the clicks: avatar to the user's page, reply to SQInfo, the
 * whole row to a screen chosen by post type. Like and star flip the bean's flags in place and send
 * a GET request through option. The user id read in the constructor decides whether like and star
 * act or ask the user to log in.
 */
package com.miletra.health.bi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bi.activity.MusicSubjectActivity;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.SQInfo;
import com.miletra.health.bi.activity.SmallShortAndThinActivity;
import com.miletra.health.bi.activity.SubjectActivity;
import com.miletra.health.bi.activity.VideoSubjectActivity;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.ui.circle.view.NineGridTestLayout;
import com.miletra.health.utils.DateUtils;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RingAdapter extends RecyclerView.Adapter<RingAdapter.ViewHolder> {
	private static final String TAG = "RingAdapter";
	/**
	 * Backing data, kept as passed in; getItemCount reads its size, and the click handlers change
	 * the beans inside it.
	 */
	List<NineGridTestAb.ContentBean> list;
	Context context;
	/**
	 * Read from Prefs once, when the adapter is built; an empty string is treated as not logged
	 * in.
	 */
	private String uid;
	private boolean isSubject;

	public RingAdapter(List<NineGridTestAb.ContentBean> list, Context context) {
		this.list = list;
		this.context=context;
		uid =Prefs.get("userid");
	}
	public void isSubject(boolean isSubject) {
		this.isSubject=isSubject;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ring, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Uses the row's own context for Glide and for starting activities, not the context given
		// to the constructor.
		final NineGridTestAb.ContentBean ring = list.get(position);
		final Context context = holder.itemView.getContext();
		GlideApp.with(context)
				.load(ring.getUserpic())
				.dontAnimate()
				.into(holder.head);
		holder.name.setText(ring.getUname());
		// A sex of "0" shows the boy icon; any other value shows the girl icon.
		if(ring.getSex().equals("0")){
			holder.sex.setImageResource(R.drawable.boy);
		}else {
			holder.sex.setImageResource(R.drawable.girl);
		}
		holder.time.setText(DateUtils.timedate(ring.getAdd_time()));
		holder.title.setText(ring.getMood());
		holder.likeNum.setText(ring.getZan_num());
		holder.replyNum.setText(ring.getComment_num());
		// Resets star and like to their plain icons first, because holders are reused and would
		// otherwise keep the previous row's state.
		holder.star.setImageResource(R.drawable.sq_star);
		holder.likeIcon.setImageResource(R.drawable.sq_like);
		// Filled icons show only for a logged-in user; a null flag leaves the plain icon set just
		// above.
		if(!uid.equals("")){
			if(ring.getIs_sc()!=null){
				if(ring.getIs_sc().equals("1")){
					holder.star.setImageResource(R.drawable.sq_stared);
				}else {
					holder.star.setImageResource(R.drawable.sq_star);
				}
			}
			if(ring.getIs_zan()!=null){
				if(ring.getIs_zan().equals("1")){
					holder.likeIcon.setImageResource(R.drawable.sq_liked);
				}else {
					holder.likeIcon.setImageResource(R.drawable.sq_like);
				}
			}
		}
		final String type=ring.getType();
		// The location tag shows only when position is not blank; its icon is hidden for types "1"
		// and "4".
		if(ring.getPosition()!=null&&!ring.getPosition().trim().isEmpty()){
			if(ring.getType().equals("1")||ring.getType().equals("4")){
				holder.tag_ic.setVisibility(View.GONE);
			}else{
				holder.tag_ic.setVisibility(View.VISIBLE);
			}
			holder.tag.setText(ring.getPosition());
			holder.tag_view.setVisibility(View.VISIBLE);
		}else{
			//不显示，就没数据
			holder.tag_view.setVisibility(View.GONE);
		}
		// A topic title of "0" counts as no topic; a title "Yoga" is shown as "#Yoga".
		if(ring.getTopic_title()!=null&&!ring.getTopic_title().isEmpty()&&!ring.getTopic_title().equals("0")){
			String sb_tag="#"+ring.getTopic_title();
			holder.subject_tag.setText(sb_tag);
			holder.subject_tag.setVisibility(View.VISIBLE);
		}else{
			holder.subject_tag.setVisibility(View.GONE);
		}
		// The image list is built once and stored in the bean, so later binds of the same bean
		// skip this. With pic1 "a", pic2 "", pic3 null and pic4 "b", the list is ["a", "b"].
		if (ring.getImages()==null){
			List<String> il= new ArrayList<>();
			validate(ring.getPic1(),il);
			validate(ring.getPic2(),il);
			validate(ring.getPic3(),il);
			validate(ring.getPic4(),il);
			validate(ring.getPic5(),il);
			validate(ring.getPic6(),il);
			validate(ring.getPic7(),il);
			validate(ring.getPic8(),il);
			validate(ring.getPic9(),il);
			ring.setImages(il);
		}
		holder.images.setUrlList(ring.getImages(),ring.getType(),ring.getType_id());
		// The v badge shows for any usertype other than "1"; a null usertype hides it.
		if(ring.getUsertype()!=null){
			if(!ring.getUsertype().equals("1")){
				holder.v.setVisibility(View.VISIBLE);
			}else{
				holder.v.setVisibility(View.GONE);
			}
		}else{
			holder.v.setVisibility(View.GONE);
		}
		holder.head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转个人中心

				UserRouter.jump(context,ring.getUid(),ring.getUsertype());
			}
		});
		// Passes the whole bean under "info", so ContentBean must be Serializable or Parcelable
		// for putExtra to accept it.
		holder.reply.setOnClickListener(v->{
			Intent intent = new Intent(context, SQInfo.class);
			intent.putExtra("info", ring);
			context.startActivity(intent);
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// Routes by post type: "1" opens video and "4" opens music, both with the type id
				// as "id"; "6" sends it as "log_id"; "5" opens a topic; any other type opens the
				// post detail.
				if(type.equals("1")){
					intent.setClass(context,PlayVideoActivity.class);
					intent.putExtra("id",ring.getType_id());
					context.startActivity(intent);
				}else if(type.equals("4")){
					intent.setClass(context, PlayMusicActivity.class);
					intent.putExtra("id",ring.getType_id());
					context.startActivity(intent);
				}else if(type.equals("6")){

					intent.setClass(context,SmallShortAndThinActivity.class);
					intent.putExtra("log_id",ring.getType_id());

					context.startActivity(intent);
				}else if(type.equals("5")){
					// A topic opens only when topic_type and topic_id are set and neither is "0".
					// A topic_type of "5", "1" or "4" picks the screen; any other value returns
					// without starting anything.
					if(ring.getTopic_type()!=null&&ring.getTopic_id()!=null&&!ring.getTopic_type().equals("0")&&!ring.getTopic_id().equals("0")){
						Log.i(TAG, "onClick: "+ring.getTopic_type());
							switch (ring.getTopic_type()){
								case "5":
									intent.setClass(context, SubjectActivity.class);
									break;
								case "1":
									intent.setClass(context, VideoSubjectActivity.class);
									break;
								case "4":
									intent.setClass(context, MusicSubjectActivity.class);
									break;
								default:
									return;
							}
							intent.putExtra("id",ring.getTopic_id());
							context.startActivity(intent);

					}

				}else{
					intent.setClass(context, SQInfo.class);
					intent.putExtra("info", ring);
					context.startActivity(intent);
				}
			}
		});
		// Sends the like request first, then toggles locally and moves the count by one, for
		// example "12" becomes "13". notifyItemChanged then rebinds the row from the updated bean.
		holder.like.setOnClickListener(v->{
			if(!uid.equals("")){
			//点赞
				option(ring.getId(),1);
				if("1".equals(ring.getIs_zan())){
					holder.likeIcon.setImageResource(R.drawable.sq_like);
					ring.setIs_zan("0");
					ring.setZan_num(String.valueOf(Integer.parseInt(ring.getZan_num())-1));
				}else{
					holder.likeIcon.setImageResource(R.drawable.sq_liked);
					ring.setIs_zan("1");
					ring.setZan_num(String.valueOf(Integer.parseInt(ring.getZan_num())+1));
				}
				notifyItemChanged(position);
			}else {
				Toasts.askLogin();
			}
		});
		// Star toggles the flag and icon first and then sends the request with type 2. It changes
		// no count and does not rebind the row.
		holder.star.setOnClickListener(v->{
			if(!uid.equals("")){
			//收藏
				if("1".equals(ring.getIs_sc())){
					holder.star.setImageResource(R.drawable.sq_star);
					ring.setIs_sc("0");
				}else{
					holder.star.setImageResource(R.drawable.sq_stared);
					ring.setIs_sc("1");
				}
				option(ring.getId(),2);
			}else {
				Toasts.askLogin();
			}

		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	/**
	 * Adds the URL only when it is neither null nor empty, which keeps blank picture slots out of
	 * the grid.
	 */
	void validate(String values,List<String> list){
		if(values!=null&&!"".equals(values))
			list.add(values);
	}
	/**
	 * 收藏或点赞
	 *
	 *
	 */

	void option(String id ,int type){
		// Reads the user id again from Prefs and sends a GET with the post id, the user id and
		// type (1 for like, 2 for star, as the callers pass it). The response is not read.
		String uid =Prefs.get("userid");
		String url="http://api.health.example/wiki/main.php?m=squareApi&a=zan_coll&circle_id="+id+"&uid="+uid+"&type="+type;
		Log.i("SquareLike", "url----" + url);
		HttpUtil._sendGet(url);
	}
	/**
	 * The annotated fields are filled by ButterKnife.bind in the constructor; each id here must
	 * match the ones the binder looks up.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.head)
		CircleImageView head;
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.sex)
		ImageView sex;
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.follow)
		TextView follow;
		@BindView(R.id.title)
		TextView title;
		@BindView(R.id.images)
		NineGridTestLayout images;
		@BindView(R.id.star)
		ImageView star;
		@BindView(R.id.reply_icon)
		ImageView replyIcon;
		@BindView(R.id.reply_num)
		TextView replyNum;
		@BindView(R.id.reply)
		LinearLayout reply;
		@BindView(R.id.like_icon)
		ImageView likeIcon;
		@BindView(R.id.like_num)
		TextView likeNum;
		@BindView(R.id.like)
		LinearLayout like;
		@BindView(R.id.tag_ll)
		LinearLayout tag_view;
		@BindView(R.id.tag_ic)
		ImageView tag_ic;
		@BindView(R.id.tag)
		TextView tag;
		@BindView(R.id.subject_tag)
		TextView subject_tag;
		@BindView(R.id.plusv)
		ImageView v;
		@BindView(R.id.func)
		RelativeLayout func;
		public ViewHolder(View view) {
			super(view);
			// Binding must happen in the constructor, before onBindViewHolder reads any of these
			// fields.
			ButterKnife.bind(this, view);
		}
	}
}
