/*
 * Shows the user's authorized devices in a RecyclerView, grouped into sections. onCreate sets up
 * the toolbar, adapter and divider, then asks the task manager for the list by the session's user
 * uuid. getAuthDeviceListHandler reorders the returned rows into PC, MOBILE and WEB sections, puts
 * a header row before each non-empty section, wraps every row as an AuthDevice and appends it to
 * the current adapter. reloadData repeats the request on a fresh adapter, because the handler only
 * appends. Each resume also asks the application for online member status, and a broadcast
 * receiver logs socket messages whose type is "onlinemembers".
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.UserAuthDeviceAdapter;
import com.zaltelix.ezmaru.ver2.beans.AuthDevice;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAuthdevicelistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingAuthDeviceListActivity extends NSBBasicActivity implements NSBRecycleViewListener {

    private ActivityAuthdevicelistBinding binding;
    /**
     * The handler appends to whichever adapter this field holds when the posted runnable runs.
     * reloadData swaps it so that rows are not duplicated.
     */
    private UserAuthDeviceAdapter mAdapter;
    private String removeDeviceId;

    /**
     * Shared by onCreate and reloadData. A server error only shows an error toast and leaves the
     * list as it is.
     */
    private NSBAsyncHttpResponseHandler getAuthDeviceListHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected( String result ) {
            RxToast.toastError( mContext ).call();
        }

        @Override
        public void onDataReceiveSuccess( final JSONObject response ) {
            // The lock is on the handler object and covers only the post. new Handler() binds to
            // the looper of the thread delivering the response, so the list is built later on that
            // thread's queue, after this callback has returned.
            synchronized( this ) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // LIST is read as a string and parsed again as a JSON array.
                            JSONArray list = new JSONArray( response.getString( "LIST" ) );
                            JSONArray converted_list = new JSONArray();

                            // group devices by type (PC, MOBILE, WEB), each group preceded by a header row
                            boolean is_pc_flag = true;
                            for( int i=0; i<list.length(); i++) {
                                JSONObject temp = list.getJSONObject( i );
                                if( temp.getString( "NDI_TYPE" ).equals( "P" ) ) {
                                    if( is_pc_flag ) {
                                        JSONObject temp_title = new JSONObject();
                                        temp_title.put( "NDI_TYPE", "H" );
                                        temp_title.put( "NDI_DID", "PC" );
                                        converted_list.put( temp_title );
                                        is_pc_flag = false;
                                    }

                                    converted_list.put( list.getJSONObject( i ) );
                                }
                            }

                            boolean is_mobile_flag = true;
                            for( int i=0; i<list.length(); i++) {
                                JSONObject temp = list.getJSONObject( i );
                                if( temp.getString( "NDI_TYPE" ).equals( "A" ) ) {
                                    if( is_mobile_flag ) {
                                        JSONObject temp_title = new JSONObject();
                                        temp_title.put( "NDI_TYPE", "H" );
                                        temp_title.put( "NDI_DID", "MOBILE" );
                                        converted_list.put( temp_title );
                                        is_mobile_flag = false;
                                    }

                                    converted_list.put( list.getJSONObject( i ) );
                                }
                            }
                            for( int i=0; i<list.length(); i++) {
                                JSONObject temp = list.getJSONObject( i );
                                if( temp.getString( "NDI_TYPE" ).equals( "I" ) ) {
                                    if( is_mobile_flag ) {
                                        JSONObject temp_title = new JSONObject();
                                        temp_title.put( "NDI_TYPE", "H" );
                                        temp_title.put( "NDI_DID", "MOBILE" );
                                        converted_list.put( temp_title );
                                        is_mobile_flag = false;
                                    }

                                    converted_list.put( list.getJSONObject( i ) );
                                }
                            }

                            boolean is_web_flag = true;
                            for( int i=0; i<list.length(); i++) {
                                JSONObject temp = list.getJSONObject( i );
                                if( temp.getString( "NDI_TYPE" ).equals( "W" ) ) {
                                    if( is_web_flag ) {
                                        JSONObject temp_title = new JSONObject();
                                        temp_title.put( "NDI_TYPE", "H" );
                                        temp_title.put( "NDI_DID", "WEB" );
                                        converted_list.put( temp_title );
                                        is_web_flag = false;
                                    }

                                    converted_list.put( list.getJSONObject( i ) );
                                }
                            }

                            // Header rows are the ones created above with NDI_TYPE "H" and carry
                            // the section name in NDI_DID. Every other row is a normal cell.
                            for( int i=0; i<converted_list.length(); i++) {
                                JSONObject temp = converted_list.getJSONObject( i );
                                AuthDevice device = new AuthDevice( temp );

                                if( device.NDI_TYPE.equals( "H" ) ) device.CELL_TYPE = AuthDevice.CELL_TYPE_HEADER;
                                else device.CELL_TYPE = AuthDevice.CELL_TYPE_NORMAL;

                                mAdapter.addItem( device );
                            }

                            // The adapter is notified once, after all rows are added.
                            mAdapter.notifyDataSetChanged();
                        } catch( Exception e ) {
                            NSBLog.Exception( e );
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView( this, R.layout.activity_authdevicelist );
        if(binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_settingauthdevicelist_a_title));
        }

        // The activity is passed as the adapter's NSBRecycleViewListener, so taps arrive at the
        // onClick and onLongClick methods below.
        mAdapter = new UserAuthDeviceAdapter( mContext, this );
        DividerItemDecorationNew decoration = new DividerItemDecorationNew( mContext );
        decoration.setDrawLineColor( 1.0f, Color.parseColor( "#efefef"  ) );
        decoration.setOffsetItem( 0, 20, 0, 20 );
        binding.listview.addItemDecoration( decoration );
        binding.listview.setHasFixedSize( false );
        binding.listview.setLayoutManager( new LinearLayoutManager( mContext ) );
        binding.listview.setAdapter( mAdapter );

        String uuid = app.sessionManager.getUserUuid();
        // The first load. Rows arrive asynchronously through getAuthDeviceListHandler.
        app.taskManager.GetAuthDeviceListTask( getApplicationContext(), uuid, getAuthDeviceListHandler );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the status request repeats whenever the
        // user comes back to this screen.
        app.getOnlineMemberStatus(app.sessionManager.getUserUuid());
    }

    /**
     * The listener callbacks are empty, so tapping, long-pressing or scrolling to the end does
     * nothing here.
     */
    @Override public void onClick( View view, int position ) {
    }

    @Override public void onLongClick( View view, int position ) {

    }

    @Override
    public void onLastItemVisibled() {
    }

    /**
     * Requests the list again. The response handler appends rows, so this method first sets a new,
     * empty adapter.
     */
    public void reloadData() {
        mAdapter = new UserAuthDeviceAdapter( mContext, this );
        binding.listview.setAdapter( mAdapter );

        String uuid = app.sessionManager.getUserUuid();
        app.taskManager.GetAuthDeviceListTask( getApplicationContext(), uuid, getAuthDeviceListHandler );
    }

    /**
     * Reads the socket payload from the intent extra, takes its type from "type" or, if that key
     * is absent, "TYPE", and only logs it. A missing or malformed payload ends up in the catch and
     * is logged.
     */
    private BroadcastReceiver mNotiMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra( "ACTION_BROADCAST_SOCKET_DATA" );
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String type = "";
                if (jsonObject.has("type"))
                    type = jsonObject.getString("type");
                else if (jsonObject.has("TYPE"))
                    type = jsonObject.getString("TYPE");
                Log.v("type : ",type);
                if ("onlinemembers".equals(type)) {
                    Log.v("onlinemembers : ",jsonObject.toString());
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };
}
