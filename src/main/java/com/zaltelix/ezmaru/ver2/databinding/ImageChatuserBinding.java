/*
 * Binds the image_chatuser layout. Its FrameLayout root holds four LinearLayout layers and ten
 * ImageViews: one single userImage, then groups of two, three and four images. inflate always
 * inflates without attaching, adds the root to parent afterwards when attachToParent is true, and
 * then hands the view to bind. bind looks up all fourteen children by id in a fixed order inside
 * the labelled block and builds the binding only when every one is found. The first missing view
 * jumps out of the block to an exception naming its resource.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class ImageChatuserBinding implements ViewBinding {
  /**
   * This is the inflated root that getRoot returns; bind casts the passed view to FrameLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layer1;

  @NonNull
  public final LinearLayout layer2;

  @NonNull
  public final LinearLayout layer3;

  @NonNull
  public final LinearLayout layer4;

  @NonNull
  public final ImageView userImage;

  /**
   * The layout ids follow the pattern userImageN_imageM, where group N holds N images, so the
   * groups of two, three and four give nine fields besides userImage.
   */
  @NonNull
  public final ImageView userImage2Image1;

  @NonNull
  public final ImageView userImage2Image2;

  @NonNull
  public final ImageView userImage3Image1;

  @NonNull
  public final ImageView userImage3Image2;

  @NonNull
  public final ImageView userImage3Image3;

  @NonNull
  public final ImageView userImage4Image1;

  @NonNull
  public final ImageView userImage4Image2;

  @NonNull
  public final ImageView userImage4Image3;

  @NonNull
  public final ImageView userImage4Image4;

  private ImageChatuserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layer1,
      @NonNull LinearLayout layer2, @NonNull LinearLayout layer3, @NonNull LinearLayout layer4,
      @NonNull ImageView userImage, @NonNull ImageView userImage2Image1,
      @NonNull ImageView userImage2Image2, @NonNull ImageView userImage3Image1,
      @NonNull ImageView userImage3Image2, @NonNull ImageView userImage3Image3,
      @NonNull ImageView userImage4Image1, @NonNull ImageView userImage4Image2,
      @NonNull ImageView userImage4Image3, @NonNull ImageView userImage4Image4) {
    this.rootView = rootView;
    this.layer1 = layer1;
    this.layer2 = layer2;
    this.layer3 = layer3;
    this.layer4 = layer4;
    this.userImage = userImage;
    this.userImage2Image1 = userImage2Image1;
    this.userImage2Image2 = userImage2Image2;
    this.userImage3Image1 = userImage3Image1;
    this.userImage3Image2 = userImage3Image2;
    this.userImage3Image3 = userImage3Image3;
    this.userImage4Image1 = userImage4Image1;
    this.userImage4Image2 = userImage4Image2;
    this.userImage4Image3 = userImage4Image3;
    this.userImage4Image4 = userImage4Image4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChatuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChatuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps it
    // detached. Attaching is done separately below so that bind always receives the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.image_chatuser, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChatuserBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that after a break it names the view that was absent.
    // Example: if layer_3 is missing, layer_1 and layer_2 are found, id holds R.id.layer_3, and
    // the message ends with that resource's name.
    int id;
    missingId: {
      id = R.id.layer_1;
      LinearLayout layer1 = ViewBindings.findChildViewById(rootView, id);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.layer_2;
      LinearLayout layer2 = ViewBindings.findChildViewById(rootView, id);
      if (layer2 == null) {
        break missingId;
      }

      id = R.id.layer_3;
      LinearLayout layer3 = ViewBindings.findChildViewById(rootView, id);
      if (layer3 == null) {
        break missingId;
      }

      id = R.id.layer_4;
      LinearLayout layer4 = ViewBindings.findChildViewById(rootView, id);
      if (layer4 == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userImage2_image1;
      ImageView userImage2Image1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage2Image1 == null) {
        break missingId;
      }

      id = R.id.userImage2_image2;
      ImageView userImage2Image2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage2Image2 == null) {
        break missingId;
      }

      id = R.id.userImage3_image1;
      ImageView userImage3Image1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage3Image1 == null) {
        break missingId;
      }

      id = R.id.userImage3_image2;
      ImageView userImage3Image2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage3Image2 == null) {
        break missingId;
      }

      id = R.id.userImage3_image3;
      ImageView userImage3Image3 = ViewBindings.findChildViewById(rootView, id);
      if (userImage3Image3 == null) {
        break missingId;
      }

      id = R.id.userImage4_image1;
      ImageView userImage4Image1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image1 == null) {
        break missingId;
      }

      id = R.id.userImage4_image2;
      ImageView userImage4Image2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image2 == null) {
        break missingId;
      }

      id = R.id.userImage4_image3;
      ImageView userImage4Image3 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image3 == null) {
        break missingId;
      }

      id = R.id.userImage4_image4;
      ImageView userImage4Image4 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image4 == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded, and the cast requires the root
      // to be a FrameLayout.
      return new ImageChatuserBinding((FrameLayout) rootView, layer1, layer2, layer3, layer4,
          userImage, userImage2Image1, userImage2Image2, userImage3Image1, userImage3Image2,
          userImage3Image3, userImage4Image1, userImage4Image2, userImage4Image3, userImage4Image4);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
