/*
 * Lists the files of one chat room, filtered by the type given to newInstance, with a search box
 * for file names. onCreate builds the presenter with Dagger, passing it the shared FileAdapter and
 * the room code. The presenter loads pages into the adapter and answers through refresh, showError
 * and showEmptyView. Reloads start from the first load in onViewCreated, swipe-to-refresh, the
 * keyboard search action, or a text change that removes characters from the start. The adapter's
 * load-more callback asks for the next page, and tapping a row opens that file.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.FileAdapter;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.dagger.fragment.ChatFileFragmentModule;
import com.zaltelix.ezmaru.ver2.dagger.fragment.DaggerChatFileFragmentComponent;
import com.zaltelix.ezmaru.ver2.databinding.FragmentFilelistBinding;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

public class ChatFileFragment extends NSBBasicFragment implements ChatFileFragmentPresenter.View {
    FragmentFilelistBinding binding;

    public ChatFileFragment() {
        // Required empty public constructor
    }

    /**
     * The filter key sent with every reload; it stays empty until onViewCreated copies the "type"
     * argument.
     */
    private String loadType = "";
    private String[] mSearchType;

    /**
     * Created in onCreate before injection because the module needs it. The presenter fills it
     * with data, while refresh only notifies it.
     */
    private FileAdapter fileAdapter;

    @Inject
    ChatFileFragmentPresenter presenter;

    private SwipeRefreshLayout.OnRefreshListener getOnSwipeRefreshListener = () -> presenter.reloadData(loadType, binding.etName.getEditableText().toString().trim());

    /**
     * Values accepted as the type argument of newInstance.
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_PICTURE = "image";
    public static final String TYPE_DOCUMENT = "doc";
    public static final String TYPE_OTHER = "etc";

    /**
     * The room code stored under "code" is read in onCreate for injection, and "type" is read
     * later in onViewCreated.
     */
    public static ChatFileFragment newInstance(String type, String roomcode) {
        ChatFileFragment f = new ChatFileFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("code", roomcode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fileAdapter = new FileAdapter();
        // Opens the file under the tapped position through FileViewHelper.
        fileAdapter.setOnRecyclerItemClickListener((adapter, position) -> FileViewHelper.openFileView(mContext, fileAdapter.getItem(position)));
        // Load-more asks the presenter for the next page; the presenter is already injected by the
        // time the list can scroll.
        fileAdapter.setOnRecyclerLoadMoreListener(adapter -> presenter.loadNextData());

        // Needs the "code" argument, so the fragment must be made through newInstance or given the
        // same arguments.
        DaggerChatFileFragmentComponent.builder()
                .chatFileFragmentModule(new ChatFileFragmentModule(mContext,this,fileAdapter,getArguments().getString("code")))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filelist, container, false);

        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadType = getArguments().getString("type");

        DividerItemDecorationNew did= new DividerItemDecorationNew(mContext);
        // Draws 1-pixel-scale divider lines in light grey with no extra item offsets.
        did.setDrawLineColor(1f, Color.parseColor("#efefef"));
        did.setOffsetItem(0,0,0,0);
        binding.listview.addItemDecoration(did);
        binding.listview.setHasFixedSize(true);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(fileAdapter);



        // Reloads with the trimmed search text; the presenter later calls refresh(), which stops
        // the spinner.
        binding.swype.setOnRefreshListener(() -> presenter.reloadData(loadType, binding.etName.getEditableText().toString().trim()));

        binding.etName.setOnEditorActionListener(
                (v, actionId, event) -> {
                    switch (actionId){
                        case EditorInfo.IME_ACTION_SEARCH:
                            // Only reloads when checkSearchValueLength accepts the text, but the
                            // search action is consumed either way. Other actions return false so
                            // default handling still runs.
                            if(NSBStringUtil.checkSearchValueLength(mContext, v.getEditableText().toString().trim()))
                                presenter.reloadData(loadType, binding.etName.getEditableText().toString().trim());

                            return true;

                        default:
                            break;
                    }
                    return false;
        });

        // Fires only when characters are removed starting at position 0 and nothing is inserted.
        // Clearing "abc" at once (before 3, count 0, start 0) reloads with "". Deleting its first
        // character also matches and reloads with "bc", untrimmed.
        RxTextView.textChangeEvents(binding.etName)
                .subscribe(tce -> {
                    //텍스트가 글자를 지웠을 경우
                    if (tce.before() > 0 && tce.count() == 0 && tce.start() == 0) {
                        presenter.reloadData(loadType, tce.text().toString());
                    }
                });

        /**셋팅(검색조건)*/
        binding.spnSearchtype.setVisibility(View.GONE);
        // The search is fixed to file names, so the type spinner stays hidden.
        presenter.changeSearchType("fileName");
        binding.etName.setHint(NSBStringUtil.getStringResource(mContext,R.string.string_searchtype_file_name));
        // First load of the list, with whatever text the box already holds.
        presenter.reloadData(loadType, binding.etName.getEditableText().toString().trim());
    }

    @Override
    public Action0 refresh() {
        return ()->{
            // Redraws the whole list and stops the swipe spinner, whatever started the load.
            fileAdapter.notifyDataSetChanged();
            binding.swype.setRefreshing(false);
        };
    }

    @Override
    public Action0 showError() {
        return ()-> RxToast.toastError(mContext).call();
    }

    @Override
    public Action1<Boolean> showEmptyView() {
        return isEmpty->{
            // List and empty view always take opposite visibility, so exactly one of them shows.
            RxView.visibility(binding.listview).call(!isEmpty);
            RxView.visibility(binding.noInvitor).call(isEmpty);
        };
    }
}
