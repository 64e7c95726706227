/*
 * Lists files with a search box, a search-type spinner, pull-to-refresh and load-more, using a
 * presenter. onCreate builds the adapter, wires item clicks and load-more to the presenter, and
 * then has Dagger inject the presenter using a module given this view and the same adapter.
 * onViewCreated sets up the list and routes refresh, search key, cleared text and spinner changes
 * to the presenter's reloadData and changeSearchType, then runs the first load with an empty
 * query. The presenter reports back through refresh and onError.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.FileAdapter;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.dagger.DaggerFileFragmentComponent;
import com.zaltelix.ezmaru.ver2.dagger.FileModule;
import com.zaltelix.ezmaru.ver2.databinding.FragmentFilelistBinding;
import com.zaltelix.ezmaru.ver2.presenter.FileListPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import javax.inject.Inject;

public class FileFragment extends NSBBasicFragment implements FileListPresenter.View {

    public static final String TYPE_PICTURE="image";
    public static final String TYPE_DOCUMENT="doc";
    public static final String TYPE_OTHER="etc";
    public static final String TYPE_ALL="total";

    FragmentFilelistBinding binding;
    private FileAdapter fileAdapter;
    @Inject
    FileListPresenter fileListPresenter;

    private String[] mSearchType;

    /**
     * The type goes into the arguments under "type", so it survives recreation of the fragment by
     * the system.
     */
    public static FileFragment newInstance(String type){
        FileFragment fm = new FileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileAdapter = new FileAdapter();
        // These lambdas read fileListPresenter only when invoked, so it is fine that injection
        // happens a few lines later.
        fileAdapter.setOnRecyclerItemClickListener((v, pos) -> fileListPresenter.onItemClick(pos));
        fileAdapter.setOnRecyclerLoadMoreListener(v -> fileListPresenter.loadNextData());

        // Must run in onCreate, before onViewCreated calls the presenter. The module receives the
        // same adapter instance that the list displays.
        DaggerFileFragmentComponent.builder()
                .fileModule(new FileModule(getActivity(),FileFragment.this,fileAdapter))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filelist,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DividerItemDecorationNew dividerItemDecorationNew = new DividerItemDecorationNew(mContext);
        dividerItemDecorationNew.setDrawLineColor(1, Color.parseColor("#efefef"));
        dividerItemDecorationNew.setOffsetItem(0,0,0,0);

        binding.listview.addItemDecoration(dividerItemDecorationNew);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(fileAdapter);

        // Pull-to-refresh reloads with the current search text, trimmed.
        binding.swype.setOnRefreshListener(() -> fileListPresenter.reloadData(binding.etName.getEditableText().toString().trim()));
        binding.etName.setOnEditorActionListener(((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH){
                // The search key reloads only when the length check passes. It returns true either
                // way, so the key event is consumed even when nothing is sent.
                if(NSBStringUtil.checkSearchValueLength(mContext,textView.getEditableText().toString().trim()))
                    fileListPresenter.reloadData(binding.etName.getEditableText().toString().trim());
                return true;
            }
            return false;
        }));

        //실시간 0개 검색.
        RxTextView.textChangeEvents(binding.etName).subscribe(evt -> {
           // Fires when a change at index 0 removes characters without inserting any. Clearing
           // "abc" gives before 3, count 0, start 0, so it reloads with "". Deleting only the
           // first letter of "ab" also matches and reloads with "b", untrimmed.
           if(evt.before()>0 && evt.count() == 0 && evt.start() == 0) {
               fileListPresenter.reloadData(evt.text().toString());
           }
        });

        // Position 0 maps to the search type "file" and position 1 to "nic". Any other spinner
        // position changes neither the type nor the hint.
        mSearchType = getResources().getStringArray(R.array.file_search_type);
        SearchTypeSpinnerAdapter typeSpinnerAdapter = new SearchTypeSpinnerAdapter(mContext ,android.R.layout.simple_spinner_dropdown_item, mSearchType);
        binding.spnSearchtype.setAdapter(typeSpinnerAdapter);
        binding.spnSearchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        //filename
                        fileListPresenter.changeSearchType("file");
                        binding.etName.setHint(NSBStringUtil.getStringResource(mContext,R.string.string_searchtype_file_name));
                        break;
                    case 1:
                        //sender nickname
                        fileListPresenter.changeSearchType("nic");
                        binding.etName.setHint(NSBStringUtil.getStringResource(mContext,R.string.string_searchtype_file_sendername));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.spnSearchtype.setSelection(0);
        // If the box is already empty, nothing is removed, so the text-change rule above does not
        // trigger a second load.
        binding.etName.setText("");

        // Initial load with an empty query, after every listener above is in place.
        fileListPresenter.reloadData(binding.etName.getEditableText().toString().trim());

    }




    @Override
    public void refresh() {
        // Stops the pull-to-refresh spinner before redrawing the list, so the indicator does not
        // stay visible after data arrives.
        binding.swype.setRefreshing(false);
        fileAdapter.refresh();
    }

    @Override
    public void onError() {
        // Shows a generic error toast; the list keeps whatever it showed before.
        RxToast.toastError(mContext).call();
    }
}
