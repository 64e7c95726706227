package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

/**
 * Holds typed references to the views of the activity_chat layout. Every field is final and set
 * once by the constructor, so a subclass must pass all of them in the declared parameter order.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout bottomAlarm;

  @NonNull
  public final TextView bottomContents;

  @NonNull
  public final TextView bottomNic;

  @NonNull
  public final ImageView bottomUserImage;

  @NonNull
  public final ImageButton btnAlbum;

  @NonNull
  public final Button btnFoldOut;

  @NonNull
  public final BootstrapButton btnNotiClose;

  @NonNull
  public final BootstrapButton btnNotiFold;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText contents;

  @NonNull
  public final RelativeLayout contentsArea;

  @NonNull
  public final RelativeLayout drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout emoticonArea;

  @NonNull
  public final ImageButton emoticonCancel;

  @NonNull
  public final ImageView emoticonSelected;

  @NonNull
  public final LinearLayout emoticonSelectedArea;

  @NonNull
  public final ViewPager emoticonsPager;

  @NonNull
  public final PagerSlidingTabStrip emoticontabs;

  @NonNull
  public final ImageView imgBackground;

  /**
   * This is a nested binding for the included toolbar layout, not a View. ActivityChatBindingImpl
   * forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final ToolbarBinding incToolbar;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout msgSearch;

  @NonNull
  public final ClearableEditText msgSearchValue;

  @NonNull
  public final FrameLayout notiArea;

  @NonNull
  public final LinearLayout notiContentArea;

  @NonNull
  public final TextView notiContents;

  @NonNull
  public final TextView notiRegdate;

  @NonNull
  public final ImageView notiUserimage;

  @NonNull
  public final TextView notiUsername;

  @NonNull
  public final LinearLayout outerArea;

  @NonNull
  public final TextView receiveContent;

  @NonNull
  public final TextView receiveName;

  @NonNull
  public final LinearLayout replyArea;

  @NonNull
  public final ImageButton replyClose;

  @NonNull
  public final ImageView replyFileImage;

  @NonNull
  public final TextView searchCnt;

  @NonNull
  public final ImageButton searchNext;

  @NonNull
  public final ImageButton searchPrev;

  /**
   * _localFieldCount is the number of observable fields this binding watches;
   * ActivityChatBindingImpl passes 1, for incToolbar. Parameters map to fields by position, so
   * swapping two of the same type compiles but wires the wrong view.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, LinearLayout bottomAlarm, TextView bottomContents, TextView bottomNic,
      ImageView bottomUserImage, ImageButton btnAlbum, Button btnFoldOut,
      BootstrapButton btnNotiClose, BootstrapButton btnNotiFold, ImageButton btnPlus, Button btnSend,
      EditText contents, RelativeLayout contentsArea, RelativeLayout drawer,
      DrawerLayout drawerLayout, LinearLayout emoticonArea, ImageButton emoticonCancel,
      ImageView emoticonSelected, LinearLayout emoticonSelectedArea, ViewPager emoticonsPager,
      PagerSlidingTabStrip emoticontabs, ImageView imgBackground, ToolbarBinding incToolbar,
      LinearLayout inputArea, ListView listview, LinearLayout msgSearch,
      ClearableEditText msgSearchValue, FrameLayout notiArea, LinearLayout notiContentArea,
      TextView notiContents, TextView notiRegdate, ImageView notiUserimage, TextView notiUsername,
      LinearLayout outerArea, TextView receiveContent, TextView receiveName, LinearLayout replyArea,
      ImageButton replyClose, ImageView replyFileImage, TextView searchCnt, ImageButton searchNext,
      ImageButton searchPrev) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.bottomAlarm = bottomAlarm;
    this.bottomContents = bottomContents;
    this.bottomNic = bottomNic;
    this.bottomUserImage = bottomUserImage;
    this.btnAlbum = btnAlbum;
    this.btnFoldOut = btnFoldOut;
    this.btnNotiClose = btnNotiClose;
    this.btnNotiFold = btnNotiFold;
    this.btnPlus = btnPlus;
    this.btnSend = btnSend;
    this.contents = contents;
    this.contentsArea = contentsArea;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.emoticonArea = emoticonArea;
    this.emoticonCancel = emoticonCancel;
    this.emoticonSelected = emoticonSelected;
    this.emoticonSelectedArea = emoticonSelectedArea;
    this.emoticonsPager = emoticonsPager;
    this.emoticontabs = emoticontabs;
    this.imgBackground = imgBackground;
    this.incToolbar = incToolbar;
    this.inputArea = inputArea;
    this.listview = listview;
    this.msgSearch = msgSearch;
    this.msgSearchValue = msgSearchValue;
    this.notiArea = notiArea;
    this.notiContentArea = notiContentArea;
    this.notiContents = notiContents;
    this.notiRegdate = notiRegdate;
    this.notiUserimage = notiUserimage;
    this.notiUsername = notiUsername;
    this.outerArea = outerArea;
    this.receiveContent = receiveContent;
    this.receiveName = receiveName;
    this.replyArea = replyArea;
    this.replyClose = replyClose;
    this.replyFileImage = replyFileImage;
    this.searchCnt = searchCnt;
    this.searchNext = searchNext;
    this.searchPrev = searchPrev;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root. When it is false, root only
   * supplies layout parameters. This overload uses the default DataBindingComponent from
   * DataBindingUtil.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * included application modules have not been compiled yet.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead to use Data
   *             Binding's default component or to enable support for creating delegating
   *             DataBindingComponent. Refer to documentation of
   *             DataBindingUtil#setDefaultComponent for more details.
   */
  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to activity_chat. The generic type argument makes
    // inflateInternal return this binding type directly, with no cast at the call site.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must add the root view to a
   * container.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * included application modules have not been compiled yet.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead to use Data Binding's default
   *             component or to enable support for creating delegating DataBindingComponent.
   *             Refer to documentation of DataBindingUtil#setDefaultComponent for more details.
   */
  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the root's layout parameters unresolved until it
    // is added to a parent.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_chat layout. Binding any other layout's view
   * fails the cast in the overload below.
   */
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * included application modules have not been compiled yet.
   *
   * @Deprecated Use {@link #bind(View)} instead to use Data Binding's default component
   *             or to enable support for creating delegating DataBindingComponent. Refer to
   *             documentation of DataBindingUtil#setDefaultComponent for more details.
   */
  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view using activity_chat's layout id. The result is
    // cast to this abstract type.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
