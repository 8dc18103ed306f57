package com.miletra.health.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mine_img, "field 'mineImg'");
    target.mineImg = finder.castView(view, R.id.mine_img, "field 'mineImg'");
    view = finder.findRequiredView(source, R.id.mine_name, "field 'mineName'");
    target.mineName = finder.castView(view, R.id.mine_name, "field 'mineName'");
    view = finder.findRequiredView(source, R.id.sets, "field 'sets' and method 'onViewClicked'");
    target.sets = finder.castView(view, R.id.sets, "field 'sets'");
    unbinder.setsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_intro, "field 'mineIntro'");
    target.mineIntro = finder.castView(view, R.id.mine_intro, "field 'mineIntro'");
    view = finder.findRequiredView(source, R.id.mine_top, "field 'mineTop' and method 'onViewClicked'");
    target.mineTop = finder.castView(view, R.id.mine_top, "field 'mineTop'");
    unbinder.mineTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_star, "field 'myStar' and method 'onViewClicked'");
    target.myStar = finder.castView(view, R.id.my_star, "field 'myStar'");
    unbinder.myStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_letter, "field 'private_letter' and method 'onViewClicked'");
    target.private_letter = finder.castView(view, R.id.private_letter, "field 'private_letter'");
    unbinder.private_letterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_findother, "field 'tvFindother'");
    target.tvFindother = finder.castView(view, R.id.tv_findother, "field 'tvFindother'");
    view = finder.findRequiredView(source, R.id.ly_findother, "field 'lyFindother' and method 'onViewClicked'");
    target.lyFindother = finder.castView(view, R.id.ly_findother, "field 'lyFindother'");
    unbinder.lyFindotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.put_course, "field 'putCourse' and method 'onViewClicked'");
    target.putCourse = finder.castView(view, R.id.put_course, "field 'putCourse'");
    unbinder.putCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_course, "field 'myCourse' and method 'onViewClicked'");
    target.myCourse = finder.castView(view, R.id.my_course, "field 'myCourse'");
    unbinder.myCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_live, "field 'createLive' and method 'onViewClicked'");
    target.createLive = finder.castView(view, R.id.create_live, "field 'createLive'");
    unbinder.createLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_live, "field 'myLive' and method 'onViewClicked'");
    target.myLive = finder.castView(view, R.id.my_live, "field 'myLive'");
    unbinder.myLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhubo, "field 'zhubo'");
    target.zhubo = finder.castView(view, R.id.zhubo, "field 'zhubo'");
    view = finder.findRequiredView(source, R.id.my_bbs, "field 'myBbs' and method 'onViewClicked'");
    target.myBbs = finder.castView(view, R.id.my_bbs, "field 'myBbs'");
    unbinder.myBbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.normal, "field 'normal'");
    target.normal = finder.castView(view, R.id.normal, "field 'normal'");
    view = finder.findRequiredView(source, R.id.my_answered, "field 'myAnswered' and method 'onViewClicked'");
    target.myAnswered = finder.castView(view, R.id.my_answered, "field 'myAnswered'");
    unbinder.myAnsweredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_answer, "field 'noAnswer' and method 'onViewClicked'");
    target.noAnswer = finder.castView(view, R.id.no_answer, "field 'noAnswer'");
    unbinder.noAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.docter, "field 'docter'");
    target.docter = finder.castView(view, R.id.docter, "field 'docter'");
    view = finder.findRequiredView(source, R.id.put_question, "field 'putQuestion' and method 'onViewClicked'");
    target.putQuestion = finder.castView(view, R.id.put_question, "field 'putQuestion'");
    unbinder.putQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.replied_question, "field 'repliedQuestion' and method 'onViewClicked'");
    target.repliedQuestion = finder.castView(view, R.id.replied_question, "field 'repliedQuestion'");
    unbinder.repliedQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repling_question, "field 'replingQuestion' and method 'onViewClicked'");
    target.replingQuestion = finder.castView(view, R.id.repling_question, "field 'replingQuestion'");
    unbinder.replingQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.put_bbs, "field 'putBbs' and method 'onViewClicked'");
    target.putBbs = finder.castView(view, R.id.put_bbs, "field 'putBbs'");
    unbinder.putBbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.consumer, "field 'consumer'");
    target.consumer = finder.castView(view, R.id.consumer, "field 'consumer'");
    view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.anchor = finder.castView(view, R.id.anchor, "field 'anchor'");
    view = finder.findRequiredView(source, R.id.Release_course, "field 'Release_course' and method 'onViewClicked'");
    target.Release_course = finder.castView(view, R.id.Release_course, "field 'Release_course'");
    unbinder.Release_courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.My_Courses, "field 'My_Courses' and method 'onViewClicked'");
    target.My_Courses = finder.castView(view, R.id.My_Courses, "field 'My_Courses'");
    unbinder.My_CoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rc_unread_message_icon, "field 'rc_unread_message_icon'");
    target.rc_unread_message_icon = finder.castView(view, R.id.rc_unread_message_icon, "field 'rc_unread_message_icon'");
    view = finder.findRequiredView(source, R.id.Pay_course, "field 'Pay_course' and method 'onViewClicked'");
    target.Pay_course = finder.castView(view, R.id.Pay_course, "field 'Pay_course'");
    unbinder.Pay_courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gomaikecheng, "field 'gomaikecheng' and method 'onViewClicked'");
    target.gomaikecheng = finder.castView(view, R.id.gomaikecheng, "field 'gomaikecheng'");
    unbinder.gomaikechengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View setsView;

    View mineTopView;

    View myStarView;

    View private_letterView;

    View lyFindotherView;

    View putCourseView;

    View myCourseView;

    View createLiveView;

    View myLiveView;

    View myBbsView;

    View myAnsweredView;

    View noAnswerView;

    View putQuestionView;

    View repliedQuestionView;

    View replingQuestionView;

    View putBbsView;

    View Release_courseView;

    View My_CoursesView;

    View Pay_courseView;

    View gomaikechengView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mineImg = null;
      target.mineName = null;
      setsView.setOnClickListener(null);
      target.sets = null;
      target.mineIntro = null;
      mineTopView.setOnClickListener(null);
      target.mineTop = null;
      myStarView.setOnClickListener(null);
      target.myStar = null;
      private_letterView.setOnClickListener(null);
      target.private_letter = null;
      target.tvFindother = null;
      lyFindotherView.setOnClickListener(null);
      target.lyFindother = null;
      putCourseView.setOnClickListener(null);
      target.putCourse = null;
      myCourseView.setOnClickListener(null);
      target.myCourse = null;
      createLiveView.setOnClickListener(null);
      target.createLive = null;
      myLiveView.setOnClickListener(null);
      target.myLive = null;
      target.zhubo = null;
      myBbsView.setOnClickListener(null);
      target.myBbs = null;
      target.normal = null;
      myAnsweredView.setOnClickListener(null);
      target.myAnswered = null;
      noAnswerView.setOnClickListener(null);
      target.noAnswer = null;
      target.docter = null;
      putQuestionView.setOnClickListener(null);
      target.putQuestion = null;
      repliedQuestionView.setOnClickListener(null);
      target.repliedQuestion = null;
      replingQuestionView.setOnClickListener(null);
      target.replingQuestion = null;
      putBbsView.setOnClickListener(null);
      target.putBbs = null;
      target.consumer = null;
      target.anchor = null;
      Release_courseView.setOnClickListener(null);
      target.Release_course = null;
      My_CoursesView.setOnClickListener(null);
      target.My_Courses = null;
      target.rc_unread_message_icon = null;
      Pay_courseView.setOnClickListener(null);
      target.Pay_course = null;
      gomaikechengView.setOnClickListener(null);
      target.gomaikecheng = null;
    }
  }
}
