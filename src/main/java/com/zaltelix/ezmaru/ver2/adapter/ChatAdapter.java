/*
 * Backs a RecyclerView with a list of Chat entries, where each entry's CELL_TYPE picks either a
 * title header row or a chat row. A chat row shows the message text, room name, date, bookmark,
 * unread badge, member count and alarm-off mark. Row binding picks the message text by NMC_CTYPE
 * and parses optional JSON extension data. For emoticon messages it downloads the image on a
 * background thread through drawableFromUrl, and attaches it only if the row still shows the same
 * item. Clicks, long clicks and the binding of the second-to-last row are reported to the listener
 * given at construction. Callers change the list through the item methods, and only clear and
 * addListLast notify the view.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.CellChatBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellChatNewBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistNewBinding;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Values of Chat.CELL_TYPE read by getItemViewType; any other value makes onCreateViewHolder
	 * return null.
	 */
	public static final int CELL_TYPE_HEADER = 0;
	public static final int CELL_TYPE_SESSION = 1;

	/**
	 * Receives row clicks, long clicks and the near-end signal sent from onBindViewHolder.
	 */
	private NSBRecycleViewListener mListener;
	/**
	 * Used for resources, shared preferences and the cookie store, and is also read from the
	 * emoticon download thread.
	 */
	private Context mContext;
	/**
	 * Display order is list order; nothing here sorts or removes duplicates.
	 */
	private ArrayList<Chat> mDataList;

	public ChatAdapter(Context context, NSBRecycleViewListener listener) {
		super();
		mContext = context;
		mDataList = new ArrayList<>();
		mListener = listener;
	}

	/**
	 * Only the New layouts are inflated here, so the casts in onBindViewHolder expect
	 * HeaderViewNewHolder or ChatViewNewHolder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if(viewType == CELL_TYPE_HEADER) {
			HeaderUserlistNewBinding binding = HeaderUserlistNewBinding.inflate(inflater, parent, false);
			return new HeaderViewNewHolder(binding);

		} else if(viewType == CELL_TYPE_SESSION) {
			CellChatNewBinding binding = CellChatNewBinding.inflate(inflater, parent, false);
			return new ChatViewNewHolder(binding);
		}
		return null;
	}

	/**
	 * Does blocking network I/O, so it runs only on the thread started by loadEmoticon. The
	 * session id comes from the jsessionid_auth preference. When that preference is empty, the id
	 * is taken from a stored cookie named jsessionid and written back, so later calls skip the
	 * cookie store. A lookup failure is logged and the request still goes ahead with whatever was
	 * found, possibly an empty id.
	 */
	private Drawable drawableFromUrl(String url) throws IOException {
		Bitmap x;

		String jsessionid = "";
		String jsessionid_flag = PreferenceUtil.getPrefString(mContext, "jsessionid_auth", "");

		try {
			if (jsessionid_flag.equals("")) {
				PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
				List<Cookie> cookies = myCookieStore.getCookies();
				for (Cookie cookie : cookies) {
					if (cookie.getName().equals("jsessionid")) {
						jsessionid = cookie.getValue();
						PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionid);
					}
				}
			} else {
				jsessionid = jsessionid_flag;
			}
		} catch(Exception e) {
			NSBLog.Exception(e);
		}
		// The id goes out as a Cookie header, and connect and read each wait at most 10 seconds.
		// The stream and the connection are closed in finally blocks even when decoding throws.
		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		try {
			connection.setRequestProperty("Cookie", "jsessionid=" + jsessionid);
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.connect();
			InputStream input = connection.getInputStream();
			try {
				x = BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} finally {
			connection.disconnect();
		}
		return new BitmapDrawable(mContext.getResources(), x);
	}

	/**
	 * Fetches an emoticon with drawableFromUrl on a new thread, then sets it, 20×20 dp, as the
	 * view's left drawable on the main thread, unless the view has been bound to another row since.
	 */
	private void loadEmoticon(final TextView view, final Chat listItem, final String url) {
		// Any network or decoding failure is only logged, and the row keeps its text with no
		// image.
		new Thread(() -> {
			try {
				final Drawable d_f_img = drawableFromUrl(url);
				// setCompoundDrawables uses the bounds exactly as set, so they are fixed here; at
				// density 2.0, 20 dp gives a 40 px square.
				d_f_img.setBounds(0, 0, convertDip2Pixels(mContext, 20), convertDip2Pixels(mContext, 20));
				view.post(() -> {
					// Compared by reference, so a rebind to any other Chat object drops the image,
					// even one for the same message.
					if (view.getTag(R.id.contents) == listItem) {
						view.setCompoundDrawables(d_f_img, null, null, null);
					}
				});
			} catch(Exception e) {
				NSBLog.Exception(e);
			}
		}).start();
	}

	/**
	 * The cast truncates toward zero: 20 dp at density 2.625 is 52.5 px and returns 52.
	 */
	private static int convertDip2Pixels(Context pContext, int pDip) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pDip, pContext.getResources().getDisplayMetrics());
		return (int) px;
	}

	/**
	 * The listener is signalled when the second-to-last row is bound, e.g. position 18 of 20
	 * items. With one item the target is -1, so it never fires. It fires again each time that row
	 * is rebound.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if(position == getItemCount() -2) {
			mListener.onLastItemVisibled();
		}

		Chat listItem = mDataList.get(position);

		// The type is read from the same Chat, so the cast below matches the holder that
		// onCreateViewHolder made for that type.
		int viewType = getItemViewType(position);

		if (viewType == CELL_TYPE_HEADER) {
			HeaderViewNewHolder itemHolder = (HeaderViewNewHolder) holder;
			itemHolder.bind(listItem);
		} else if (viewType == CELL_TYPE_SESSION) {
			ChatViewNewHolder itemHolder = (ChatViewNewHolder) holder;
			itemHolder.bind(listItem);
		}
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}


	/**
	 * Row holder for the CellChatBinding layout. It follows the same binding rules as
	 * ChatViewNewHolder but has no sender-name prefix, and it forwards clicks with the adapter
	 * position.
	 */
	public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private CellChatBinding binding;

		public ChatViewHolder(CellChatBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			this.binding.getRoot().setOnClickListener(this);
			this.binding.getRoot().setOnLongClickListener(this);
		}

		@Override
		public boolean onLongClick(View view) {
			// Returning false leaves the long press unhandled, so releasing the touch also fires
			// onClick.
			mListener.onLongClick(view, getAdapterPosition());
			return false;
		}

		@Override
		public void onClick(View view) {
			// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
			// removed, and it is passed on as is.
			mListener.onClick(view, getAdapterPosition());
		}

		/**
		 * Sets every view on each call, because holders are reused for other entries. Most of the
		 * work sits in one try block. A failure there, such as a missing JSON key or a split with
		 * too few parts, is logged, and binding goes on to the title, date and badges.
		 */
		public void bind(Chat listItem) {
			binding.userImageArea.removeAllViews();
			binding.userImageArea.setUserImage(listItem.CHAT_USER_PICTURE);

			String[] separated = listItem.CONTENTS.split(":‡:");
			binding.contents.setVisibility(View.VISIBLE);

			try {
				// Reset because holders are recycled; the tag names the row a late emoticon must match.
				binding.contents.setText("");
				binding.contents.setCompoundDrawables(null, null, null, null);
				binding.contents.setTag(R.id.contents, listItem);

				JSONArray invite_json_array = null;
				if(listItem.NMC_CTYPE.equals("E")) {
					binding.contents.setText(separated[0]);
				} else if(listItem.NMC_CTYPE.equals("F")) {
					// When SCODE equals UID a fixed file string is shown; otherwise NIC is
					// formatted into the file string.
					if(listItem.SCODE.equals(listItem.UID)) {
						binding.contents.setText(mContext.getResources().getString(
								R.string.string_push_d_f_type_file));
					} else {
						binding.contents.setText(String.format(mContext.getResources().getString(
								R.string.string_chat_ad_make_content_file), listItem.NIC));
					}
				} else if(listItem.NMC_CTYPE.equals("A")) {
					// With the preference set to Y, the invite list comes from the invite key of
					// NMC_EXTENSION; otherwise it comes from segment 2. The text becomes the n of
					// the first entry whose t is S, e.g. [{t:R,n:A},{t:S,n:B}] shows B. If no
					// entry matches, the text stays empty from the reset above.
					String isUseExtentionForInviteMsg = PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "");

					if(isUseExtentionForInviteMsg.equals("Y")) {
						JSONObject nmc_extension_json = new JSONObject(listItem.NMC_EXTENSION);
						invite_json_array = nmc_extension_json.getJSONArray("invite");
					}

					if(!isUseExtentionForInviteMsg.equals("Y")) {
						invite_json_array = new JSONArray(separated[2]);
					}

					for (int i = 0; i < invite_json_array.length(); i++) {
						JSONObject invite_json_object = invite_json_array.getJSONObject(i);

						if (invite_json_object.getString("t").equals("S")) {
							binding.contents.setText(String.format(mContext.getResources().getString(
									R.string.string_chat_ad_make_content_adduser),
									invite_json_object.getString("n")));
							break;
						}
					}
				} else if(listItem.NMC_CTYPE.equals("I")||listItem.NMC_CTYPE.equals("T")) {
					// With the flag on, the full CONTENTS is shown and only a top-level emoticon
					// extension starts a download. With it off, only segment 0 is shown and no
					// extension is read.
					String isUseExtentionForInviteMsg = PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "");

					if(isUseExtentionForInviteMsg.equals("Y")) {
						SpannableString spannable = new SpannableString(listItem.CONTENTS);
						spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
						binding.contents.setText(spannable);

						String nmc_extension = "";

						// NMC_EXTENSION_ENC wins; NMC_EXTENSION is used only when the first is
						// null or empty, and with both empty no JSON is parsed.
						if(listItem.NMC_EXTENSION_ENC!=null&&!listItem.NMC_EXTENSION_ENC.equals("")) {
							nmc_extension = listItem.NMC_EXTENSION_ENC;
						} else {
							if(listItem.NMC_EXTENSION!=null&&!listItem.NMC_EXTENSION.equals("")) {
								nmc_extension = listItem.NMC_EXTENSION;
							}
						}

						if(!nmc_extension.equals("")) {
							try {
								JSONObject EXT_json = new JSONObject(nmc_extension);
								if (EXT_json.has("type")) {
									if (EXT_json.getString("type").equals("emoticon")) {
										JSONObject data_json = EXT_json.getJSONObject("data");

										// A non-empty OBJECTID2 picks the thumbnail path under
										// fileserver_get_url; otherwise the path under origin_url
										// is used, and in both cases the group is lower-cased.
										// E.g. objectID abc, group Cat and name smile.png give
										// fileserver_get_url +
										// /v2/abc/emoticon/thumb/cat/smile.png.
										String objectID = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
										if (!"".equals(objectID)) {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.fileserver_get_url) + "/v2/" + objectID
													+ "/emoticon/thumb/" + compare_str + "/" + data_json.getString("name"));
										} else {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/emoticon/"
													+ compare_str + "/" + data_json.getString("name"));
										}
									}
								}
							} catch (JSONException e) {
								// A JSON error here only prints the trace, so the text set above
								// stays and no image is requested.
								e.printStackTrace();
							}
						}
					} else {
						SpannableString spannable = new SpannableString(separated[0]);
						spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
						binding.contents.setText(spannable);
					}
				} else {
					// Shows the full CONTENTS first. The extension is read only if the message is
					// not withdrawn, so a withdrawn message never starts a download.
					SpannableString spannable = new SpannableString(listItem.CONTENTS);
					spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
					binding.contents.setText(spannable);

					String nmc_extension = "";

					if(listItem.NMC_EXTENSION_ENC!=null&&!listItem.NMC_EXTENSION_ENC.equals("")) {
						nmc_extension = listItem.NMC_EXTENSION_ENC;
					} else {
						if(listItem.NMC_EXTENSION!=null&&!listItem.NMC_EXTENSION.equals("")) {
							nmc_extension = listItem.NMC_EXTENSION;
						}
					}

					if(!nmc_extension.equals("")&&!listItem.NMC_WITHDRAW_FLAG.equals("Y")) {
						try {
							JSONObject EXT_json = new JSONObject(nmc_extension);
							if(EXT_json.has("type")) {
								if(EXT_json.getString("type").equals("emoticon")) {
									JSONObject data_json = EXT_json.getJSONObject("data");

									String objectID = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
									if(!"".equals(objectID)) {
										String compare_str = data_json.getString("group").toLowerCase();
										loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.fileserver_get_url)  + "/v2/" + objectID
												+ "/emoticon/thumb/" + compare_str + "/" + data_json.getString("name"));
									} else {
										String compare_str = data_json.getString("group").toLowerCase();
										loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/emoticon/"
												+ compare_str + "/" + data_json.getString("name"));
									}
									spannable = new SpannableString(listItem.CONTENTS);
									spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
									binding.contents.setText(spannable);
								} else if(EXT_json.getString("type").equals("reply")) {
									JSONObject rawData_json = EXT_json.getJSONObject("data");
									if(rawData_json.getString("curType").equals("emoticon")) {
										JSONObject data_json = rawData_json.getJSONObject("curExt").getJSONObject("data");

										String objectID = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
										if(!"".equals(objectID)) {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.fileserver_get_url)  + "/v2/" + objectID
													+ "/emoticon/thumb/" + compare_str + "/" + data_json.getString("name"));
										} else {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/emoticon/"
													+ compare_str + "/" + data_json.getString("name"));
										}
										spannable = new SpannableString(listItem.CONTENTS);
										spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
										binding.contents.setText(spannable);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// Runs after all branches, so the withdrawn notice replaces whatever text they
				// set.
				if(listItem.NMC_WITHDRAW_FLAG.equals("Y")) {
					binding.contents.setText(R.string.string_drawrow_draw);
				}

				// Shown only when SCODE equals UID, and hidden otherwise so a reused row loses it.
				if(listItem.SCODE.equals(listItem.UID)) {
					binding.mychatStr.setVisibility(View.VISIBLE);
				} else {
					binding.mychatStr.setVisibility(View.GONE);
				}
			} catch(Exception e) {
				NSBLog.Exception(e);
			}

			// Runs even after a failure in the try. The text is read back as a plain String, which
			// drops earlier spans, and emoticon codes are converted once more.
			SpannableString spannable = new SpannableString(binding.contents.getText().toString());
			spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
			binding.contents.setText(spannable);

			// An empty title shows the no-user string. Otherwise a title marked changed (Y) is
			// shown as is. If not, the first comma-separated entry is split on :‡:, with index 0
			// as grade and index 1 as name, so that entry must contain the separator. A title of
			// only a comma splits into no entries and leaves the name views as the last row set
			// them.
			if(listItem.CHAT_TITLE.isEmpty()) {
				binding.userName.mTvUserName.setText(NSBStringUtil.getStringResource(mContext, R.string.string_chat_ad_nouser));
				binding.userName.mTvUserGrade.setText("");
			} else {
				if(listItem.NMS_TYPE.equals("G")) {
					if(listItem.CHAT_TITLE_CHANGE.equals("Y")) {
						binding.userName.mTvUserName.setText(listItem.CHAT_TITLE);
						binding.userName.mTvUserGrade.setText("");
					} else {
						String[] user_list = listItem.CHAT_TITLE.split(",");

						if (user_list.length > 0) {
							String user_str = user_list[0];
							String[] user_and_name = user_str.split(":‡:");

							// Group rows add the count of members beyond two: CHAT_USER_COUNT 5
							// passes 3 to the format string, and 2 or fewer shows the name alone.
							if(Integer.parseInt(listItem.CHAT_USER_COUNT) -2 > 0) {
								binding.userName.mTvUserName.setText(String.format(mContext.getResources().getString(R.string.string_chat_ad_make_user),
										user_and_name[1], Integer.parseInt(listItem.CHAT_USER_COUNT) - 2));
							} else {
								binding.userName.mTvUserName.setText(user_and_name[1]);
							}

							binding.userName.mTvUserGrade.setText("");
						}
					}
				} else {
					if(listItem.CHAT_TITLE_CHANGE.equals("Y")) {
						binding.userName.mTvUserName.setText(listItem.CHAT_TITLE);
						binding.userName.mTvUserGrade.setText("");
					} else {
						String[] user_list = listItem.CHAT_TITLE.split(",");

						if (user_list.length > 0) {
							String user_str = user_list[0];
							String[] user_and_name = user_str.split(":‡:");

							binding.userName.mTvUserName.setText(user_and_name[1]);

							if(!"".equals(user_and_name[0])) {
								binding.userName.mTvUserGrade.setText(user_and_name[0]);
							} else {
								binding.userName.mTvUserGrade.setText("");
							}
						}
					}
				}
			}

			String regdate_str = listItem.REGDATE;

			binding.regdate.setText(NSBStringUtil.makeRegdateString(mContext, regdate_str));

			// BOOKMARK_LEVEL must be empty or an integer; the mark shows only for values greater
			// than 0.
			if(!listItem.BOOKMARK_LEVEL.isEmpty()) {
				int bookmark_level = Integer.valueOf(listItem.BOOKMARK_LEVEL);

				if (bookmark_level > 0) {
					binding.bookMark.setVisibility(View.VISIBLE);
				} else {
					binding.bookMark.setVisibility(View.GONE);
				}
			} else {
				binding.bookMark.setVisibility(View.GONE);
			}


			// The unread badge is NMC_NO minus NMU_OFFSET, so 120 and 117 show 3. Equal strings
			// hide it, and a negative result hides the view but still sets its text. Strings that
			// differ but have the same value, such as 07 and 7, show 0.
			if(listItem.NMC_NO.equals(listItem.NMU_OFFSET)) {
				binding.badgeStr.setVisibility(View.GONE);
			} else {
				int badge_count = Integer.valueOf(listItem.NMC_NO) - Integer.valueOf(listItem.NMU_OFFSET);

				String badge_count_str = String.valueOf(badge_count);
				if(badge_count < 0) {
					binding.badgeStr.setVisibility(View.GONE);
				} else {
					binding.badgeStr.setVisibility(View.VISIBLE);
				}
				binding.badgeStr.setText(badge_count_str);
			}

			// Only group rooms (NMS_TYPE G) show the member count, as the raw CHAT_USER_COUNT
			// string.
			if(listItem.NMS_TYPE.equals("G")) {
				binding.memberCount.setVisibility(View.VISIBLE);
				binding.memberCount.setText(listItem.CHAT_USER_COUNT);
			} else {
				binding.memberCount.setVisibility(View.GONE);
			}

			// The constant comes first, so a null ALARM_MOBILE counts as on and only exactly N
			// shows the icon.
			if("N".equals(listItem.ALARM_MOBILE)) {
				binding.alarmOff.setVisibility(View.VISIBLE);
			} else {
				binding.alarmOff.setVisibility(View.GONE);
			}
		}
	}

	public class ChatViewNewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private CellChatNewBinding binding;

		public ChatViewNewHolder(CellChatNewBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			this.binding.getRoot().setOnClickListener(this);
			this.binding.getRoot().setOnLongClickListener(this);
		}

		@Override
		public boolean onLongClick(View view) {
			mListener.onLongClick(view, getAdapterPosition());
			return false;
		}

		@Override
		public void onClick(View view) {
			mListener.onClick(view, getAdapterPosition());
		}

		public void bind(Chat listItem) {
			binding.userImageArea.removeAllViews();
			binding.userImageArea.setUserImage(listItem.CHAT_USER_PICTURE);

			String[] separated = listItem.CONTENTS.split(":‡:");
			binding.contents.setVisibility(View.VISIBLE);
			// Cleared first so a reused row shows no stale sender when the chosen branch sets
			// none, as with E, F and A.
			binding.sendName.setText("");

			try {
				// Holders are recycled, so the text and any emoticon drawable left by the previous
				// row are cleared before the type-specific branches run, and the tag names the row
				// that a late emoticon must still match.
				binding.contents.setText("");
				binding.contents.setCompoundDrawables(null, null, null, null);
				binding.contents.setTag(R.id.contents, listItem);

				JSONArray invite_json_array = null;
				if(listItem.NMC_CTYPE.equals("E")) {
					binding.contents.setText(separated[0]);
				} else if(listItem.NMC_CTYPE.equals("F")) {
					if(listItem.SCODE.equals(listItem.UID)) {
						binding.contents.setText(mContext.getResources().getString(
								R.string.string_push_d_f_type_file));
					} else {
						binding.contents.setText(String.format(mContext.getResources().getString(
								R.string.string_chat_ad_make_content_file), listItem.NIC));
					}
				} else if(listItem.NMC_CTYPE.equals("A")) {
					String isUseExtentionForInviteMsg = PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "");

					if(isUseExtentionForInviteMsg.equals("Y")) {
						JSONObject nmc_extension_json = new JSONObject(listItem.NMC_EXTENSION);
						invite_json_array = nmc_extension_json.getJSONArray("invite");
					}

					if(!isUseExtentionForInviteMsg.equals("Y")) {
						invite_json_array = new JSONArray(separated[2]);
					}

					for (int i = 0; i < invite_json_array.length(); i++) {
						JSONObject invite_json_object = invite_json_array.getJSONObject(i);

						if (invite_json_object.getString("t").equals("S")) {
							binding.contents.setText(String.format(mContext.getResources().getString(
									R.string.string_chat_ad_make_content_adduser),
									invite_json_object.getString("n")));
							break;
						}
					}
				} else if(listItem.NMC_CTYPE.equals("I")||listItem.NMC_CTYPE.equals("T")) {
					binding.sendName.setText(listItem.NIC + " : ");
					String isUseExtentionForInviteMsg = PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "");

					if(isUseExtentionForInviteMsg.equals("Y")) {
						SpannableString spannable = new SpannableString(listItem.CONTENTS);
						spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
						binding.contents.setText(spannable);

						String nmc_extension = "";

						if(listItem.NMC_EXTENSION_ENC!=null&&!listItem.NMC_EXTENSION_ENC.equals("")) {
							nmc_extension = listItem.NMC_EXTENSION_ENC;
						} else {
							if(listItem.NMC_EXTENSION!=null&&!listItem.NMC_EXTENSION.equals("")) {
								nmc_extension = listItem.NMC_EXTENSION;
							}
						}

						if(!nmc_extension.equals("")) {
							try {
								JSONObject EXT_json = new JSONObject(nmc_extension);
								if (EXT_json.has("type")) {
									if (EXT_json.getString("type").equals("emoticon")) {
										JSONObject data_json = EXT_json.getJSONObject("data");

										String objectID = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
										if (!"".equals(objectID)) {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.fileserver_get_url) + "/v2/" + objectID
													+ "/emoticon/thumb/" + compare_str + "/" + data_json.getString("name"));
										} else {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/emoticon/"
													+ compare_str + "/" + data_json.getString("name"));
										}

										binding.sendName.setText(listItem.NIC + " : ");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} else {
						SpannableString spannable = new SpannableString(separated[0]);
						spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
						binding.contents.setText(spannable);
					}
				} else {
					// When SCODE equals UID the prefix stays empty.
					if(listItem.SCODE.equals(listItem.UID)) {
						binding.sendName.setText("");
					} else {
						binding.sendName.setText(listItem.NIC + " : ");
					}

					SpannableString spannable = new SpannableString(listItem.CONTENTS);
					spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
					binding.contents.setText(spannable);

					String nmc_extension = "";

					if(listItem.NMC_EXTENSION_ENC!=null&&!listItem.NMC_EXTENSION_ENC.equals("")) {
						nmc_extension = listItem.NMC_EXTENSION_ENC;
					} else {
						if(listItem.NMC_EXTENSION!=null&&!listItem.NMC_EXTENSION.equals("")) {
							nmc_extension = listItem.NMC_EXTENSION;
						}
					}

					// Same extension handling and OBJECTID2 URL choice as in ChatViewHolder.bind,
					// and withdrawn items skip it too.
					if(!nmc_extension.equals("")&&!listItem.NMC_WITHDRAW_FLAG.equals("Y")) {
						try {
							JSONObject EXT_json = new JSONObject(nmc_extension);
							if(EXT_json.has("type")) {
								if(EXT_json.getString("type").equals("emoticon")) {
									JSONObject data_json = EXT_json.getJSONObject("data");

									String objectID = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
									if(!"".equals(objectID)) {
										String compare_str = data_json.getString("group").toLowerCase();
										loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.fileserver_get_url)  + "/v2/" + objectID
												+ "/emoticon/thumb/" + compare_str + "/" + data_json.getString("name"));
									} else {
										String compare_str = data_json.getString("group").toLowerCase();
										loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/emoticon/"
												+ compare_str + "/" + data_json.getString("name"));
									}

									binding.sendName.setText(listItem.NIC + " : ");
									spannable = new SpannableString(listItem.CONTENTS);
									spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
									binding.contents.setText(spannable);
								} else if(EXT_json.getString("type").equals("reply")) {
									JSONObject rawData_json = EXT_json.getJSONObject("data");
									if(rawData_json.getString("curType").equals("emoticon")) {
										JSONObject data_json = rawData_json.getJSONObject("curExt").getJSONObject("data");

										String objectID = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
										if(!"".equals(objectID)) {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.fileserver_get_url)  + "/v2/" + objectID
													+ "/emoticon/thumb/" + compare_str + "/" + data_json.getString("name"));
										} else {
											String compare_str = data_json.getString("group").toLowerCase();
											loadEmoticon(binding.contents, listItem, NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/emoticon/"
													+ compare_str + "/" + data_json.getString("name"));
										}

										binding.sendName.setText(listItem.NIC + " : ");
										spannable = new SpannableString(listItem.CONTENTS);
										spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
										binding.contents.setText(spannable);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// A withdrawn message gets the sender prefix back even when SCODE equals UID, and
				// the notice replaces the text.
				if(listItem.NMC_WITHDRAW_FLAG.equals("Y")) {
					binding.sendName.setText(listItem.NIC + " : ");
					binding.contents.setText(R.string.string_drawrow_draw);
				}

				if(listItem.SCODE.equals(listItem.UID)) {
					binding.mychatStr.setVisibility(View.VISIBLE);
				} else {
					binding.mychatStr.setVisibility(View.GONE);
				}
			} catch(Exception e) {
				NSBLog.Exception(e);
			}

			// Runs after the try as in ChatViewHolder, so the text is rebuilt from a plain String
			// even after a logged failure.
			SpannableString spannable = new SpannableString(binding.contents.getText().toString());
			spannable = EmoticonUtils.replaceEmoticon(mContext, spannable);
			binding.contents.setText(spannable);

			if(listItem.CHAT_TITLE.isEmpty()) {
				binding.userName.mTvUserName.setText(NSBStringUtil.getStringResource(mContext, R.string.string_chat_ad_nouser));
				binding.userName.mTvUserGrade.setText("");
			} else {
				if(listItem.NMS_TYPE.equals("G")) {
					if(listItem.CHAT_TITLE_CHANGE.equals("Y")) {
						binding.userName.mTvUserName.setText(listItem.CHAT_TITLE);
						binding.userName.mTvUserGrade.setText("");
					} else {
						String[] user_list = listItem.CHAT_TITLE.split(",");

						if (user_list.length > 0) {
							String user_str = user_list[0];
							String[] user_and_name = user_str.split(":‡:");

							if(Integer.parseInt(listItem.CHAT_USER_COUNT) -2 > 0) {
								binding.userName.mTvUserName.setText(String.format(mContext.getResources().getString(R.string.string_chat_ad_make_user),
										user_and_name[1], Integer.parseInt(listItem.CHAT_USER_COUNT) - 2));
							} else {
								binding.userName.mTvUserName.setText(user_and_name[1]);
							}

							binding.userName.mTvUserGrade.setText("");
						}
					}
				} else {
					if(listItem.CHAT_TITLE_CHANGE.equals("Y")) {
						binding.userName.mTvUserName.setText(listItem.CHAT_TITLE);
						binding.userName.mTvUserGrade.setText("");
					} else {
						String[] user_list = listItem.CHAT_TITLE.split(",");

						if (user_list.length > 0) {
							String user_str = user_list[0];
							String[] user_and_name = user_str.split(":‡:");

							binding.userName.mTvUserName.setText(user_and_name[1]);

							if(!"".equals(user_and_name[0])) {
								binding.userName.mTvUserGrade.setText(user_and_name[0]);
							} else {
								binding.userName.mTvUserGrade.setText("");
							}
						}
					}
				}
			}

			String regdate_str = listItem.REGDATE;

			binding.regdate.setText(NSBStringUtil.makeRegdateString(mContext, regdate_str));

			if(!listItem.BOOKMARK_LEVEL.isEmpty()) {
				int bookmark_level = Integer.valueOf(listItem.BOOKMARK_LEVEL);

				if (bookmark_level > 0) {
					binding.bookMark.setVisibility(View.VISIBLE);
				} else {
					binding.bookMark.setVisibility(View.GONE);
				}
			} else {
				binding.bookMark.setVisibility(View.GONE);
			}


			if(listItem.NMC_NO.equals(listItem.NMU_OFFSET)) {
				binding.badgeStr.setVisibility(View.GONE);
			} else {
				int badge_count = Integer.valueOf(listItem.NMC_NO) - Integer.valueOf(listItem.NMU_OFFSET);

				String badge_count_str = String.valueOf(badge_count);
				if(badge_count < 0) {
					binding.badgeStr.setVisibility(View.GONE);
				} else {
					binding.badgeStr.setVisibility(View.VISIBLE);
				}
				binding.badgeStr.setText(badge_count_str);
			}

			if(listItem.NMS_TYPE.equals("G")) {
				binding.memberCount.setVisibility(View.VISIBLE);
				binding.memberCount.setText(listItem.CHAT_USER_COUNT);
			} else {
				binding.memberCount.setVisibility(View.GONE);
			}


			if("N".equals(listItem.ALARM_MOBILE)) {
				binding.alarmOff.setVisibility(View.VISIBLE);
			} else {
				binding.alarmOff.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Header holder for HeaderUserlistBinding; it shows only the Chat's TITLE and takes no clicks.
	 */
	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		private HeaderUserlistBinding binding;

		public HeaderViewHolder(HeaderUserlistBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(Chat listItem) {
			binding.title.setText(listItem.TITLE);
		}
	}

	/**
	 * Header holder built for CELL_TYPE_HEADER; it shows only the Chat's TITLE and takes no
	 * clicks.
	 */
	public class HeaderViewNewHolder extends RecyclerView.ViewHolder {
		private HeaderUserlistNewBinding binding;

		public HeaderViewNewHolder(HeaderUserlistNewBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(Chat listItem) {
			binding.title.setText(listItem.TITLE);
		}
	}

	/**
	 * Like the other index methods, it throws IndexOutOfBoundsException for a position outside the
	 * list.
	 */
	public Chat getItem(int position) {
		return mDataList.get(position);
	}

	/**
	 * addItem, addItemAtIndex and removeItemAtIndex change only the list, so the caller must
	 * notify the adapter before the RecyclerView next asks for counts or positions.
	 */
	public void addItem(Chat item) {
		mDataList.add(item);
	}

	public void addItemAtIndex(Chat item, int position) {
		mDataList.add(position, item);
	}

	public void removeItemAtIndex(int position) {mDataList.remove(position);}

	/**
	 * Empties the list and redraws every row; any exception is logged, not thrown.
	 */
	public void clear() {
		try {
			mDataList.clear();
			notifyDataSetChanged();
		} catch(Exception e) {
			NSBLog.Exception(e);
		}
	}

	/**
	 * Returns the stored CELL_TYPE unchanged, so it must be CELL_TYPE_HEADER or CELL_TYPE_SESSION
	 * for a holder to be created.
	 */
	@Override
	public int getItemViewType(int position) {
		return mDataList.get(position).CELL_TYPE;
	}

	/**
	 * Inserting at mDataList.size() appends after the current last item. The whole list is then
	 * refreshed, not just the new range.
	 */
	public void addListLast (ArrayList<Chat> list) {
        mDataList.addAll(mDataList.size(), list);
        notifyDataSetChanged();
    }
}
