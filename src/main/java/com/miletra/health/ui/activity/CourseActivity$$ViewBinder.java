/*
 * Wires the course screen's layout views into the activity's fields and its click method, and
 * returns an object that later undoes that wiring. bind looks up twelve views by id and casts each
 * into the matching field of the target. For the five clickable views it also keeps the view in
 * the unbinder and attaches a listener that forwards to onViewClicked. The returned unbinder is
 * meant to be called once, after bind, to drop those listeners and null the fields; a second call
 * throws.
 */
package com.miletra.health.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.MyGridView;
import com.miletra.health.view.MyListView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseActivity$$ViewBinder<T extends CourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field
    // and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept here so unbind can still reach this view and clear its listener after the target's
    // field has been nulled.
    unbinder.view2131297002 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are only cast and stored; the unbinder needs nothing for them
    // beyond nulling the field.
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // This view and the three clickable ones after it follow the same steps as ivBack: field,
    // stored view, and a listener to the shared onViewClicked, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.hearth_course, "field 'hearthCourse' and method 'onViewClicked'");
    target.hearthCourse = finder.castView(view, R.id.hearth_course, "field 'hearthCourse'");
    unbinder.view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teach_live, "field 'teachLive' and method 'onViewClicked'");
    target.teachLive = finder.castView(view, R.id.teach_live, "field 'teachLive'");
    unbinder.view2131297973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.hearth_commuity, "field 'hearthCommuity' and method 'onViewClicked'");
    target.hearthCommuity = finder.castView(view, R.id.hearth_commuity, "field 'hearthCommuity'");
    unbinder.view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teach_question, "field 'teachQuestion' and method 'onViewClicked'");
    target.teachQuestion = finder.castView(view, R.id.teach_question, "field 'teachQuestion'");
    unbinder.view2131297974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_course, "field 'listCourse'");
    target.listCourse = finder.castView(view, R.id.list_course, "field 'listCourse'");
    view = finder.findRequiredView(source, R.id.list_live, "field 'listLive'");
    target.listLive = finder.castView(view, R.id.list_live, "field 'listLive'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.swiperereshlayout, "field 'swiperereshlayout'");
    target.swiperereshlayout = finder.castView(view, R.id.swiperereshlayout, "field 'swiperereshlayout'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype carrying
   * extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five clickable views until unbind; the views are held here because
   * unbind nulls the matching fields on the target.
   */
  protected static class InnerUnbinder<T extends CourseActivity> implements Unbinder {
    private T target;

    View view2131297002;

    View view2131296906;

    View view2131297973;

    View view2131296905;

    View view2131297974;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reading the field into a local lets the null check and the later clear act on one value.
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails instead of touching
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that step throws, the bindings still
      // count as present.
      this.target = null;
    }

    /**
     * Removing each listener before nulling the fields drops the anonymous listeners that capture
     * target, so the views no longer hold a path back to the activity.
     */
    protected void unbind(T target) {
      view2131297002.setOnClickListener(null);
      target.ivBack = null;
      target.tvAuthor = null;
      target.banner = null;
      view2131296906.setOnClickListener(null);
      target.hearthCourse = null;
      view2131297973.setOnClickListener(null);
      target.teachLive = null;
      target.circleImageView = null;
      view2131296905.setOnClickListener(null);
      target.hearthCommuity = null;
      view2131297974.setOnClickListener(null);
      target.teachQuestion = null;
      target.listCourse = null;
      target.listLive = null;
      target.scrollview = null;
      target.swiperereshlayout = null;
    }
  }
}
