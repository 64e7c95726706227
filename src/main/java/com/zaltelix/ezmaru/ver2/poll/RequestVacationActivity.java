/*
 * Lets a user file a vacation request. A date picker, limited to days from when the screen opened,
 * fills a yyyyMMdd string in paramDate. The toolbar's OK action runs save(), which checks the
 * title, contents and date, then sends them through the app's task manager. Known server error
 * codes become specific notices. Success shows a confirmation whose button closes the screen.
 * paramDate is the only state shared between the picker listener and save().
 */
package com.zaltelix.ezmaru.ver2.poll;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityRequestVacationBinding;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONObject;

public class RequestVacationActivity extends NSBBasicActivity 
{
	private ActivityRequestVacationBinding binding;

	//0부터 들어가는다는 점을 확인하도록 하자.
	private int mCurrentYear;
	/**
	 * Set only in onCreate, so the picker always opens on the creation day rather than on the last
	 * chosen date.
	 */
	private int mCurrentMonth;
	private int mCurrentDay;
	/**
	 * Empty until a date is picked, and save() treats empty as no date. Otherwise it is the year
	 * followed by a two-digit month and day; for example, month index 2 and day 5 give "0305"
	 * after the year.
	 */
	private String paramDate = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_request_vacation);

		//상단바에 들어갈 수 있도록 한다.
		setSupportActionBar(binding.toolbar);
		//타이틀과 버튼에 버튼 표시
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);;
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		setTitle("휴가신청");

		// Read once here, so the picker's minimum is the moment the screen was created, not the
		// moment the button is pressed.
		final GregorianCalendar calendar = new GregorianCalendar();
		//오늘 날짜에 대한 셋팅을 셋팅을 해두도록 한다.
		mCurrentYear = calendar.get(Calendar.YEAR);
		mCurrentMonth = calendar.get(Calendar.MONTH);
		mCurrentDay = calendar.get(Calendar.DATE);
		RxView.clicks(binding.btnSelectDate).subscribe(aVoid ->
		{
			//날짜 버튼 클릭시 DatePicker 를 불러오고, OnDateSetListener 를 지정해 주도록 한다.
			DatePickerDialog dialog = new DatePickerDialog(this, onDateSetListener, mCurrentYear,	mCurrentMonth, mCurrentDay);
			dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
			dialog.show();
		});
	}

	private DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, month, dayOfMonth) -> 
	{
		// The picker reports a zero-based month, so 1 is added before padding to width 2 with "0";
		// month 0 and day 9 become "01" and "09". The fixed eight-character result is what the
		// success dialog slices apart.
		paramDate = String.format("%s%s%s", year, NSBStringUtil.lpad(String.valueOf(month+1), 2, "0"), NSBStringUtil.lpad(String.valueOf(dayOfMonth), 2, "0"));

		// Shows the choice on the button itself, using the one-based month.
		RxTextView.text(binding.btnSelectDate).call("선택된 날짜 : " + String.valueOf(year) + "년 " + (month+1) + "월 " + dayOfMonth + "일");
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(R.string.ok)
				.setOnMenuItemClickListener(menuItem ->
				{
					save();
					// Returning false leaves the click unconsumed, so normal menu dispatch still
					// runs after save() starts the request.
					return false;
				})
				.setIcon(R.drawable.ic_action_accept)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onCreateOptionsMenu(menu);
	}

	private void save() 
	{
		// Checks run in order title, contents, date. The first missing one gets a notice and
		// nothing is sent.
		if (binding.etTitle.getText().toString().trim().isEmpty()) 
		{
			alertNotice("제목을 입력하세요");
			return;
		}

		if (binding.etContents.getText().toString().trim().isEmpty())
		{
			alertNotice("내용을 입력하세요");
			return;
		}

		if (paramDate.isEmpty())
		{
			alertNotice("날짜를 입력하세요");
			return;
		}

		// Final because the response handler reads the title and date back from it to build the
		// confirmation.
		final HashMap<String, String> paramMap = new HashMap<>();
		// The checks above test the trimmed text, the same values that are sent.
		paramMap.put("title", binding.etTitle.getText().toString().trim());
		paramMap.put("content", binding.etContents.getText().toString().trim());
		paramMap.put("type", "vacation");
		paramMap.put("vacationDate", paramDate);

		app.taskManager.RequestVacationForCleanJ(this, paramMap, new NSBAsyncHttpResponseHandler()
		{
			@Override
			public void onServerErrorDetected(String ErrorCode)
			{
				String notice = "휴가 등록에 실패하였습니다. 잠시후 다시 시도해주세요.";
				// Each known code gets its own notice; any other code keeps the generic failure
				// message.
				if (ErrorCode.equals("TODAY_PREV"))
				{
					notice = "오늘 및 이전 날짜를 선택하였습니다";
				}
				else if (ErrorCode.equals("FAIL_ONE_DAY"))
				{
					notice = "휴가일 전후로 휴가날짜가 등록되어있습니다";
				}
				else if (ErrorCode.equals("FAIL_THREE_DAY"))
				{
					notice = "3일 이후부터 선택하실수 있습니다";
				}
				else if (ErrorCode.equals("FAIL_ONE_WEEK"))
				{
					notice = "해당주에 휴가일이 등록되어있습니다";
				}
				alertNotice(notice);
			}

			@Override
			public void onDataReceiveSuccess(JSONObject RootObject) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				// Not cancelable, so the user has to press the button, which closes this screen.
				builder.setCancelable(false);
				builder.setPositiveButton("확인", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.dismiss();
						RequestVacationActivity.this.finish();
					}
				});

				String title = paramMap.get("title");
				String date = paramMap.get("vacationDate");
				String msg = "아래와 같이 휴가신청이 완료되었습니다.\n\n제목 : " + title + "\n";

				// paramDate is yyyyMMdd, so these three slices split it back into year, month and
				// day.
				msg += "날짜 : " + date.substring(0, 4) + "년 " + date.substring(4, 6) + "월 " + date.substring(6, 8) + "일";

				builder.setMessage(msg);
				builder.show();
			}
		});
	}

	//등록이 실패했을 때, 알림창
	private void alertNotice(String msg) 
	{
		// Dismissible notice used for both local validation failures and server errors; unlike the
		// success dialog, it leaves the screen open.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setPositiveButton("확인", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});

		builder.setMessage(msg);
		builder.show();
	}
}
