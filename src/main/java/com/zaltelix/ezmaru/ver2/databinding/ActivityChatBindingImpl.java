/*
 * Binds the chat screen layout in three steps: a static table maps each view id to a slot in a
 * 43-entry array, the constructor copies those slots into the ActivityChatBinding fields, and the
 * included toolbar binding is kept as a child. A long of dirty bits, guarded by synchronizing on
 * this binding, records pending work. invalidateAll sets the bits and asks for a rebind;
 * executeBindings clears them and forwards the rebind to the toolbar. A whole-toolbar change
 * arriving as local field 0 sets bit 0x1 through onFieldChange.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.BR;
import com.zaltelix.ezmaru.ver2.R;

public class ActivityChatBindingImpl extends ActivityChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 43 slots passed to mapBindings. Only slot 1 has an include, the
        // toolbar layout, and its binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {R.layout.toolbar});
        // Each id here gets a fixed slot from 5 to 42. For example, R.id.listview maps to slot 11,
        // which the constructor casts to ListView and passes on as the listview field. Slots 0 to
        // 4 do not come from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg_search, 5);
        sViewsWithIds.put(R.id.msg_search_value, 6);
        sViewsWithIds.put(R.id.search_cnt, 7);
        sViewsWithIds.put(R.id.search_prev, 8);
        sViewsWithIds.put(R.id.search_next, 9);
        sViewsWithIds.put(R.id.img_background, 10);
        sViewsWithIds.put(R.id.listview, 11);
        sViewsWithIds.put(R.id.bottomAlarm, 12);
        sViewsWithIds.put(R.id.bottom_userImage, 13);
        sViewsWithIds.put(R.id.bottom_nic, 14);
        sViewsWithIds.put(R.id.bottom_contents, 15);
        sViewsWithIds.put(R.id.noti_area, 16);
        sViewsWithIds.put(R.id.btn_fold_out, 17);
        sViewsWithIds.put(R.id.noti_content_area, 18);
        sViewsWithIds.put(R.id.contents_area, 19);
        sViewsWithIds.put(R.id.noti_userimage, 20);
        sViewsWithIds.put(R.id.noti_contents, 21);
        sViewsWithIds.put(R.id.noti_username, 22);
        sViewsWithIds.put(R.id.noti_regdate, 23);
        sViewsWithIds.put(R.id.btn_noti_close, 24);
        sViewsWithIds.put(R.id.btn_noti_fold, 25);
        sViewsWithIds.put(R.id.inputArea, 26);
        sViewsWithIds.put(R.id.replyArea, 27);
        sViewsWithIds.put(R.id.reply_file_image, 28);
        sViewsWithIds.put(R.id.receive_name, 29);
        sViewsWithIds.put(R.id.receive_content, 30);
        sViewsWithIds.put(R.id.reply_close, 31);
        sViewsWithIds.put(R.id.bottom, 32);
        sViewsWithIds.put(R.id.btn_plus, 33);
        sViewsWithIds.put(R.id.btn_album, 34);
        sViewsWithIds.put(R.id.contents, 35);
        sViewsWithIds.put(R.id.btn_send, 36);
        sViewsWithIds.put(R.id.emoticonArea, 37);
        sViewsWithIds.put(R.id.emoticontabs, 38);
        sViewsWithIds.put(R.id.emoticonsPager, 39);
        sViewsWithIds.put(R.id.emoticonSelectedArea, 40);
        sViewsWithIds.put(R.id.emoticonSelected, 41);
        sViewsWithIds.put(R.id.emoticonCancel, 42);
    }
    /**
     * Holds the slide menu binding built from slot 3, or null when that slot is empty.
     */
    @Nullable
    private final com.zaltelix.ezmaru.ver2.databinding.SlidemenuChatBinding mboundView2;

    /**
     * mapBindings walks the view tree under root once and returns the 43 slots that the private
     * constructor reads.
     */
    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves local field 0 for incToolbar. Each cast
        // must match the view type found at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.Button) bindings[17]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[24]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[25]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.Button) bindings[36]
            , (android.widget.EditText) bindings[35]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.viewpager.widget.ViewPager) bindings[39]
            , (com.astuetz.PagerSlidingTabStrip) bindings[38]
            , (android.widget.ImageView) bindings[10]
            , (com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ListView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zaltelix.ezmaru.ver2.ui.ClearableEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            );
        // Clears the tags on the drawer, on the DrawerLayout at slot 0 and on outerArea once they
        // have been mapped.
        this.drawer.setTag(null);
        this.drawerLayout.setTag(null);
        // Makes incToolbar a child, so rebind requests from the toolbar are routed through this
        // binding.
        setContainedBinding(this.incToolbar);
        // the slide menu is a plain view binding, bound from its root view when present
        Object slidemenuView = bindings[3];
        this.mboundView2 = slidemenuView != null ? com.zaltelix.ezmaru.ver2.databinding.SlidemenuChatBinding.bind((View) slidemenuView) : null;
        this.outerArea.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that root returns
        // this instance instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every bit, including the all-ones start value, with 0x2, the flag that has no
     * variable behind it. hasPendingBindings is then true even without a toolbar change. The
     * toolbar is invalidated as well because it keeps its own flags, and then a rebind is
     * scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        incToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first, then asks the toolbar, so a pending
     * toolbar update alone also returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the included toolbar, which keeps its own lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the toolbar, is handled. Any other id returns false, meaning no rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncToolbar((com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change to the whole toolbar binding, sets bit 0x1 and returns true to ask
     * for a rebind. Any other field id is ignored.
     */
    private boolean onChangeIncToolbar(com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding IncToolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the bits to 0 before doing the work, then runs any pending bindings on the toolbar.
     * No view of this layout gets a value set here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(incToolbar);
    }

    /**
     * Stores nothing: the variable is dropped and true is returned whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incToolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
