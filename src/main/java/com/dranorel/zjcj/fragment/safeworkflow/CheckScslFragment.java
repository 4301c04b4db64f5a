/*
 * Builds a measurement check form in which each row of areaRows is one measured area, and fills it
 * when the data loads. initData reads this item's fifth-level types from the cached type
 * catalogue, builds a header that lists them, and then fills areaRows with 20 fresh area rows or
 * with a saved draft, all shown through areaAdapter. While the page scrolls, the header view moves
 * between the inline llHeader0 and the floating llHeader1 around the offset searchLayoutTop.
 * Saving either posts the rows as JSON together with the pass rate and then opens the
 * rectification screen, or stores the whole form as a draft in shared preferences. Files picked in
 * onActivityResult are uploaded and added to paths, which reUi shows as a count and a grid.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.ui.MainActivity;
import com.easemob.chatuidemo.utils.MyFileTools;
import com.google.gson.Gson;
import com.rennomex.utils.DateUtils;
import com.rennomex.utils.NetUtils;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.MyScrollView;
import com.dranorel.zjcj.activity.WoDeTuZhiActivity;
import com.dranorel.zjcj.activity.XPopupWindows;
import com.dranorel.zjcj.activity.ZgActivity;
import com.dranorel.zjcj.adapter.AdjunctAdapter;
import com.dranorel.zjcj.adapter.LVCheckScslAdapter;
import com.dranorel.zjcj.base.BaseFragment;
import com.dranorel.zjcj.bean.AllTypes;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.FifthType;
import com.dranorel.zjcj.bean.FifthTypeJSON;
import com.dranorel.zjcj.bean.Percentage;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.bean.paths;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.ImageScale;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.utils.PictureUtil;
import com.dranorel.zjcj.utils.SDCardUtils;
import com.dranorel.zjcj.view.MyListView;
import com.dranorel.zjcj.view.NoTouchGridView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Check form whose header floats at the top once scrolled past. Each row in areaRows is one measured
 * area: index 0 holds the area label and the rest are copies of this item's fifth-level types.
 */
public class CheckScslFragment extends BaseFragment implements MyScrollView.OnScrollListener, View.OnClickListener {

	/**
	 * Preferences key under which the draft list is read and written, both when saving a draft and
	 * when removing one after a successful upload.
	 */
	public static String DATA_FLAG = "draftsList";
	/**
	 * Fourth-level type id from the launching intent; fifth types are matched to it by parent id,
	 * and it is sent as fourthTypeId and stored in drafts.
	 */
	private String id;
	private String type;
	private ProjectInfo project;
	ArrayList<DraftsBox> draftsList;

	/**
	 * Fifth types of this item. Index 0 briefly holds a title entry for the header; it is removed
	 * before any area row is copied from the list.
	 */
	ArrayList<FifthType> fifthlist = new ArrayList<FifthType>();
	private TextView tv_name = null;
	private TextView tv_time = null;
	/**
	 * Attachments uploaded so far, each holding a local path and a server path. loadDataToUI
	 * replaces the list with the draft's list before reUi first builds the grid adapter.
	 */
	private ArrayList<com.dranorel.zjcj.bean.paths> paths = new ArrayList<paths>();


	private View headerView = null;
	private MyScrollView myScrollView = null;
	private MyListView mlv_0 = null;
	private EditText et_part = null;
	private EditText et_fxgc = null;
	private Button btnAddSurveyedRecord = null;
	private Button btnCountPassRate = null;
    private Button btnSave = null;
    private ImageButton ibtnToSeeImage = null;
    private TextView tvPassRate = null;
    
     private TextView mTv_begincheck_totalfujin;
     private ImageView mIv_safeworkflow_addfujian;
     private NoTouchGridView mGv_safeorkflow;
     private AdjunctAdapter adjunctAdapter;
     ProgressDialog pDialog;
     private TextView etInput = null;

	/**
	 * Every header line except the bold title; clicking the header hides or shows all of them
	 * together.
	 */
	private List<TextView> headerDetailViews = new ArrayList<TextView>();
	LVCheckScslAdapter areaAdapter = null;
	/**
	 * Shared with areaAdapter, so it must be changed in place and never reassigned, or the adapter keeps
	 * showing the old list.
	 */
	List<ArrayList<FifthType>> areaRows = new ArrayList<ArrayList<FifthType>>();

	@Override
	protected View initView() {
		View view = View.inflate(getActivity(), R.layout.fragment_scsl, null);
		initUI(view);
		return view;
	}

	private void initUI(View view) {
		getViewById(view);
		// The adapter is created while areaRows is still empty; rows are added later in initData
		// and shown through notifyDataSetChanged.
		areaAdapter = new LVCheckScslAdapter(mActivity, areaRows);
		mlv_0.setAdapter(areaAdapter);

		btnAddSurveyedRecord.setOnClickListener(this);
		btnCountPassRate.setOnClickListener(this);
		ibtnToSeeImage.setOnClickListener(this);
		btnSave.setOnClickListener(this);
	}

	private void getViewById(View view) {
		//图片部分赋值
		mTv_begincheck_totalfujin = (TextView) view.findViewById(R.id.tv_begincheck_totalfujin);
		mIv_safeworkflow_addfujian = (ImageView) view.findViewById(R.id.iv_safeworkflow_addfujian);
		mGv_safeorkflow = (NoTouchGridView) view.findViewById(R.id.gv_safeorkflow);
		//加上监听
		mIv_safeworkflow_addfujian.setOnClickListener(this);
		// 第一个ListView
		mlv_0 = (MyListView) view.findViewById(R.id.mlv_0);

		llHeader0 = (LinearLayout) view.findViewById(R.id.llHeader0);
		llHeader1 = (LinearLayout) view.findViewById(R.id.llHeader1);
		llHeaderHight = (LinearLayout) view.findViewById(R.id.llHeaderHight);

		myScrollView = (MyScrollView) view.findViewById(R.id.myScrollView);

		btnCountPassRate = (Button) view.findViewById(R.id.btnCountPassRate);
		btnAddSurveyedRecord = (Button) view.findViewById(R.id.btnAddSurveyedRecord);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        ibtnToSeeImage = (ImageButton) view.findViewById(R.id.ibtnToSeeImage);
        
        tvPassRate = (TextView) view.findViewById(R.id.tvPassRate);

		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		
		et_part = (EditText) view.findViewById(R.id.et_part);
		et_fxgc = (EditText) view.findViewById(R.id.et_fxgc);
		
		etInput = (EditText) view.findViewById(R.id.etInput);
		
	}

	@Override
	protected void initData() {
		// The intent must carry "id", since it is compared with equals for every fifth type below.
		id = getActivity().getIntent().getStringExtra("id");
		type = getActivity().getIntent().getStringExtra("type");
		// The cached catalogue must exist. A fifth type belongs here when its parent type id, as
		// text, equals id; the last match with a non-blank more1 leaves its trimmed value as the
		// drawing file name on ibtnToSeeImage.
		AllTypes allTypes = (AllTypes) SPUtils.getBean(getActivity(), "allTypes");

		for (FifthType fifth : allTypes.getFifthTypes()) {
			if (id.equals("" + fifth.getParentTypeId())) {
				if(fifth.getMore1() != null && fifth.getMore1().trim().length() > 0) {
				      ibtnToSeeImage.setTag(fifth.getMore1().trim());
				}
				fifthlist.add(fifth);
			}
		}

		// A title entry at index 0 becomes the header's bold first line; it is removed again once
		// the header is built, so the copies in the area rows do not include it.
		FifthType ft = new FifthType();
		ft.setTypeName("合格标准");
		ft.setIsChoose(false);
		fifthlist.add(0, ft);

		headerView = initHeaderView(fifthlist);

		// The tag holds the toggle state: null means the details are shown, so the first click
		// hides them and sets a tag, and the next click shows them and clears it.
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() == null) {
					setHeaderDetailVisibility(View.GONE);
					v.setTag("1");
				} else {
					setHeaderDetailVisibility(View.VISIBLE);
					v.setTag(null);
				}
			}
		});

		// The header starts inline, and the floating container stays hidden until onScroll moves
		// the header into it.
		llHeader1.removeView(headerView);
		llHeader1.setVisibility(View.GONE);
		llHeader0.addView(headerView);
		llHeader0.setFocusable(true);
		myScrollView.setOnScrollListener(this);

		project = (ProjectInfo)SPUtils.getBean(getActivity(), "project");

		tv_time.setText("检查日期： " + DateUtils.getFormatDate("yyyy年MM月dd日", new Date()));
		project = (ProjectInfo)SPUtils.getBean(getActivity(), "project");
		// The cached project must exist; its name and id are used again when saving a draft and
		// when uploading.
		tv_name.setText("工程名称： " + project.getProjectName());

		
		// Runs on every layout pass and keeps searchLayoutTop equal to the bottom of
		// llHeaderHight, the scroll offset at which the header starts to float.
		ViewTreeObserver vto2 = llHeaderHight.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				searchLayoutTop = llHeaderHight.getBottom();
			}
		});
		// Drops the title entry so that copyFifthTypes copies only the real types.
		if(fifthlist.size() > 0) {
			fifthlist.remove(0);
		}
		 // Reuses the loading dialog if one already exists instead of creating a second one.
		 if (pDialog == null) {
			 pDialog = ProgressDialog.show(mActivity, "", "使劲加载中...");
			 pDialog.setCancelable(true);
		 } else {
			 pDialog.show();
		 }
		 // Rows are built one second later on the main thread. areaRows is filled in place, so the
		 // adapter sees the same list.
		 new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// n runs from 1 to 20, giving 20 rows labelled 测区1 to 测区20, and each label is
				// followed by fresh copies of the fifth types.
				for (int n = 1; n < 21; n++) {
					 ArrayList<FifthType> row = copyFifthTypes(fifthlist);
					 FifthType areaLabel = new FifthType();
					 areaLabel.setIsChoose(false);
					 areaLabel.setTypeName("测区" + n);
					 row.add(0, areaLabel);

					 areaRows.add(row);
				}
				// When the form is opened from the draft box, the 20 new rows are replaced by the
				// draft's rows before the list is refreshed.
				boolean isFromDraftsBox = getActivity().getIntent().getBooleanExtra("isFromDraftsBox", false);
				if(isFromDraftsBox) {
					loadDataToUI();
				}
				areaAdapter.notifyDataSetChanged();
				// The loading dialog closes one more second after the rows are shown.
				new Handler().postDelayed(new Runnable(){
					@Override
	        		public void run() {
	        			pDialog.cancel();
	        		}
	        	}, 1000);	
			}
		 }, 1000);

	}
	
	/**
	 * 将草稿箱中数据显示到界面中
	 */
	private void loadDataToUI() {
		// The intent must carry a DraftsBox extra under "bean"; its fields fill the inputs, the
		// attachments and the rows.
		DraftsBox bean = (DraftsBox) getActivity().getIntent().getExtras().getSerializable("bean");
		
		et_part.setText(bean.getPart());
		et_fxgc.setText(bean.getFxgc());
		etInput.setText(bean.getRemark());
		paths = bean.getPaths();
		reUi();
		
		List<ArrayList<FifthType>> rows = bean.getListFifthTypes();
		// A draft with more than 20 rows already holds the extra areas, so the add button is
		// hidden just as it is after it has been used once.
		if(rows.size() > 20 && areaAdapter != null && btnAddSurveyedRecord != null) {
			btnAddSurveyedRecord.setVisibility(View.GONE);
		}
		// Clearing and refilling keeps the list object that the adapter shares.
		areaRows.clear();
		areaRows.addAll(rows);
	}

	/**
	 * 重新构造一个最新的FifthType ArrayList数组
	 *
	 * @return
	 */
	private ArrayList<FifthType> copyFifthTypes(ArrayList<FifthType> types)
	{
		if(fifthlist == null) {
			return new ArrayList<FifthType>();
		}
		// Each entry is rebuilt through the FifthType copy constructor, so every area row edits
		// its own objects instead of sharing one instance across rows.
		ArrayList<FifthType> row = new ArrayList<FifthType>();
		for (FifthType ft : types) {
			row.add(new FifthType(ft));
		}

		return row;
	}

	/**
	 * 表头初始化
	 *
	 * @return
	 */
	private View initHeaderView(ArrayList<FifthType> types) {
		if (types == null || types.size() == 0) {
			return new View(mActivity);
		}
		LinearLayout layout = new LinearLayout(mActivity);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(llp);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mActivity.getResources().getColor(R.color.top_bar_normal_bg));

		 TextView tvValue;
		// Index 0 becomes the bold title and is kept out of headerDetailViews. Numeric types show
		// name and value, so name A with value 5 gives "A:5", and the others show only the name.
		for(int n = 0; n < types.size(); n++) {
			FifthType ft = types.get(n);
			if(n == 0) {
				tvValue = getTitleTextView(ft.getTypeName());
				tvValue.getPaint().setFakeBoldText(true);
			} else {
				if(ft.getIsNum()) {
					tvValue = getTitleTextView(ft.getTypeName() + ":" + ft.getTypeValue());
				} else {
					tvValue = getTitleTextView(ft.getTypeName());
				}
				headerDetailViews.add(tvValue);
			}
			layout.addView(tvValue);
		}
		return layout;
	}

	/**
	 * 设置表头详情的显示状态
	 */
	private void setHeaderDetailVisibility(int visibility) {
		if (headerDetailViews != null) {
			for (TextView tv : headerDetailViews) {
				tv.setVisibility(visibility);
			}
		}
	}

	private TextView getTitleTextView(String value) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins and padding are raw pixel values; the text is white on the top-bar background
		// colour set on the layout.
		lp.setMargins(10, 10, 10, 10);
		TextView tv = new TextView(mActivity);
		tv.setText(value);
		tv.setPadding(0, 10, 0, 10);
		tv.setTextColor(mActivity.getResources().getColor(R.color.white));
		tv.setLayoutParams(lp);
		return tv;
	}

	/**
	 * Scroll offset in pixels at which the header floats. It is 0 until the first layout pass, so
	 * until then any scroll position floats the header.
	 */
	private int searchLayoutTop;
	private LinearLayout llHeader0;
	private LinearLayout llHeader1;
	private LinearLayout llHeaderHight;


	/**
	 * 滚动事件监听，进行悬浮框的移动
	 */
	@Override
	public void onScroll(int scrollY) {
		if (scrollY >= searchLayoutTop) {
			// The parent checks move the header only when it crosses the offset; adding a view
			// that still has a parent would throw an IllegalStateException, so each move removes
			// it first.
			if (headerView != null && headerView.getParent() != llHeader1) {
				llHeader0.removeView(headerView);
				llHeader1.addView(headerView);
				llHeader1.setVisibility(View.VISIBLE);
			}
		} else {
			if (headerView.getParent() != llHeader0) {
				llHeader1.removeView(headerView);
				llHeader1.setVisibility(View.GONE);
				llHeader0.addView(headerView);
			}
		}
	}

	@Override
	public void onClick(View v) {
      switch (v.getId()) {
		case R.id.btnCountPassRate:
			countPassRate();
			break;
		case R.id.btnAddSurveyedRecord:
			if (areaRows != null && areaAdapter != null) {
				// New labels continue the numbering from the current row count, so with 20 rows
				// this adds 测区21 to 测区30. The button is then hidden, so the ten extra areas can be
				// added only once.
				int rowCount = areaRows.size();
				for (int n = 1; n < 11; n++) {
					ArrayList<FifthType> row = copyFifthTypes(fifthlist);
					FifthType areaLabel = new FifthType();
					areaLabel.setTypeName("测区" + (rowCount + n));
					areaLabel.setIsChoose(false);
					row.add(0, areaLabel);
					
					areaRows.add(row);
				}
				areaAdapter.notifyDataSetChanged();

				btnAddSurveyedRecord.setVisibility(View.GONE);
			}
			break;
		case R.id.btnSave:
			confirmSave();
			break;
		case R.id.ibtnToSeeImage:
			// The drawing list screen always opens; the tag, when set, additionally leads to
			// opening or downloading that drawing file.
			startActivity(new Intent(getActivity(),WoDeTuZhiActivity.class));
			if (ibtnToSeeImage.getTag() != null) {
				File dirFile = new File(SDCardUtils.getSDCardPath()+ "MyCad");
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				final File cadFile = new File(dirFile.getAbsoluteFile() + "/"+ ibtnToSeeImage.getTag());
				// The canonical path must stay inside MyCad, so a name that resolves outside it,
				// for example through parent-directory segments, ends the click here.
				if (!isInsideDir(dirFile, cadFile)) {
					break;
				}
				// A file that is already there is opened at once. Otherwise it is downloaded
				// directly on Wi-Fi, or after the user confirms when Wi-Fi is not connected.
				if (!cadFile.exists()) {
					dirFile.mkdirs();
				} else {
					MyFileTools.OpenFiles(mActivity, cadFile.getAbsolutePath());
					return;
				}

				if (NetUtils.isWifi(mActivity)) {
					loadCad("" + ibtnToSeeImage.getTag(), cadFile);
				} else {
					T.showDialog(mActivity, "当前无WIFI连接,确定下载?",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									loadCad("" + ibtnToSeeImage.getTag(),cadFile);
								}
							});
				}
			}
			break;
	case R.id.iv_safeworkflow_addfujian:
		// Opens the attachment popup anchored on the list; the photo case in onActivityResult
		// reads XPopupWindows.photoUri.
		new XPopupWindows(getActivity(), mlv_0);
		break;
		
      default: break; 
      }
	}

	/**
	 * Sums qualified and failure over every entry of every row. Rate = qualified × 100 / total,
	 * rounded half up to 2 places. Example: 7 qualified and 2 failed gives 700 / 9 = 77.78.
	 */
	public void countPassRate() {
		int qualified = 0;
		int failure = 0;
		// Every entry, the area label included, is counted, so getPercentage must return a
		// non-null value for each one.
		for (ArrayList<FifthType> row : areaRows) {
			for (FifthType ft : row) {
				Percentage pt = ft.getPercentage();
				qualified += pt.qualified;
				failure += pt.failure;
			}
		}

		BigDecimal b1 = new BigDecimal(qualified + "");
		// With a total of zero the text is left unchanged and passRateText keeps its previous value,
		// which is null if no rate was computed yet.
		if ((qualified + failure) == 0) {
			return;
		}
		BigDecimal b2 = new BigDecimal((qualified + failure) + "");
		BigDecimal b100 = new BigDecimal(100 + "");
		BigDecimal passRate = b1.multiply(b100).divide(b2, 2, RoundingMode.HALF_UP);
		// The pattern keeps two decimals, so a rate of 100 is shown as 100.00.
		DecimalFormat df=new DecimalFormat("0.00");
		passRateText=df.format(passRate);
		if (passRateText == null && passRateText == "" && passRateText.equals("")) {
			tvPassRate.setText("合格率：无");
		} else {
			tvPassRate.setText("合格率：" + passRateText + "%");
		}	
	}

	/**
	 * The last computed rate as text. It stays null until a total above zero has been counted, and
	 * it is sent as scrutatorName.
	 */
	String passRateText;
	String hegelvxienull;

	/**
	 * 保存
	 */
	 
    private void confirmSave() {
           // The inspected part and the subdivisional work are both required after trimming; when
           // either is missing only a message is shown.
           if ("".equals(et_part.getText().toString().trim())) {
        	   T.showMessage(getActivity(), "检查部位不能为空!");
        	   
           } else if ("".equals(et_fxgc.getText().toString().trim())) {
        	   T.showMessage(getActivity(), "分项工程不能为空!");
           } else {
        	   // The positive button uploads the record; the negative button saves it as a draft
        	   // and leaves the form.
        	   T.showDialog(getActivity(), "是否提交检查记录?",
        		        "确定", "取消",
        	        		new DialogInterface.OnClickListener() {
        			          @Override
        		              public void onClick(DialogInterface dialog, int which) {
        			             upData();
        		             }
        		        },
        		      	new DialogInterface.OnClickListener() {
        		      	 @Override
        		      	  public void onClick(DialogInterface dialog, int which) {
        		      		DraftsBox bean = new DraftsBox();
        		      		
        		      		// The cached user must exist. Type 1 marks the entry as a draft, and
        		      		// the intent's "name" is used as both the title and the type name.
        		      		User user = (User)SPUtils.getBean(getActivity(), "user");
        		      		bean.setUserid(user.getId());//用户id
        		      		bean.setTitle(getActivity().getIntent().getStringExtra("name"));//标题
        		      		bean.setName(project.getProjectName());//工程的名称
        					bean.setTime(DateUtils.getFormatDate("yyyy年MM月dd日", new Date()));//创建的时间
        		      		bean.setType(1);//表示草稿箱
        		      		bean.setId(id);//四级分项工程id
        		      		bean.setTypeName(getActivity().getIntent().getStringExtra("name"));//四级工程名称
        		      		
        				    bean.setPart(et_part.getText().toString().trim());//检查部位
        					bean.setFxgc(et_fxgc.getText().toString().trim());//分项工程
        					//添加测量的数据
        					bean.setListFifthTypes(areaRows);
        					bean.setPaths(paths);//附件
        					bean.setRemark(etInput.getText().toString().trim());//备注
        					
        					// With no stored list a new one is started; the newest draft goes to
        					// index 0, and the whole list is written back under DATA_FLAG.
        					if(SPUtils.getBean(getActivity(), DATA_FLAG) == null){//如果还没有数据，就new一个集合
        			 	          draftsList = new ArrayList<DraftsBox>();
        					} else {
        			 	          draftsList = (ArrayList<DraftsBox>)SPUtils.getBean(getActivity(), DATA_FLAG);//集合有数据就直接强转
        					} 
        					draftsList.add(0,bean);//添加数据
        					SPUtils.saveBean(getActivity(), DATA_FLAG, draftsList);//保存集合对象
        					//返回到首页
        					getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
        					getActivity().finish();
        					T.showMessage(getActivity(), "已保存到草稿箱!");
        	     		  }
     			});
         }
    }
     
           //上传数据
    private void upData() {
          // Builds one JSON array per area. Index 0, the area label, is skipped, and each item
          // keeps only typeName and userInput; for example, 20 areas with 3 types each give 20
          // arrays of 3 objects.
          ArrayList<ArrayList<FifthTypeJSON>> jsonRows = new ArrayList<ArrayList<FifthTypeJSON>>();
          for (ArrayList<FifthType> row: areaRows) {
                  ArrayList<FifthTypeJSON> jsonRow = new ArrayList<FifthTypeJSON>();
                  jsonRows.add(jsonRow);
                  for (int n = 0; n < row.size(); n++) {
                	  if(n == 0) 
                	  	continue;
                	  FifthType item = row.get(n);
                	  FifthTypeJSON jsonItem = new FifthTypeJSON();
                	  jsonItem.setTypeName(item.getTypeName());
                	  jsonItem.setUserInput(item.getUserInput());
                	  jsonRow.add(jsonItem);
                }
         }
         Gson gson = new Gson();
         String json = gson.toJson(jsonRows);
         saveData(json);
    }
                                   
	private void saveData(String json) {
		ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("保存中...");
		pd.show();	

		// Sends the form fields, the JSON rows, the project, the comma-joined attachment server
		// paths and the remark; more1 and more3 carry fixed values.
		RequestParams params = CommonUtils.getRequestParams("app/inspectdetail/toSave");
		params.addBodyParameter("fourthTypeId", id);
		params.addBodyParameter("inspectPoint",et_part.getText().toString().trim());
		params.addBodyParameter("subdivisionalWork",et_fxgc.getText().toString().trim());
		params.addBodyParameter("content", json);
		params.addBodyParameter("projectId", "" + project.getId());
		params.addBodyParameter("projectName", project.getProjectName());
		params.addBodyParameter("attachment",listToString2(paths, (',')));
		params.addBodyParameter("more2", etInput.getText().toString().trim());//备注
		params.addBodyParameter("more1", "B");
		params.addBodyParameter("more3", "four");
		// Recomputed just before sending so the rate matches the current rows. A null passRateText is
		// sent as empty text, which the detail screens show as no rate.
		countPassRate();
		params.addBodyParameter("scrutatorName", passRateText == null ? "" : passRateText);// 合格率
        x.http().post(params, new MyCallBack<JSONObject>() {

			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				pd.dismiss();
				// On isSuccess the response's "result" string is passed to ZgActivity as ckId
				// together with the item and form fields. When isSuccess is false, the dialog
				// closes and the form stays open.
				if (result.optBoolean("isSuccess")) {
					T.showMessage(getActivity(), "检查信息,保存成功!");
					BeginWorkFragmentFactory.ChangeUiToZg();
					 Intent intent = new Intent(getActivity(), ZgActivity.class);
					 intent.putExtra("id", id);
					 intent.putExtra("ckId", result.optString("result"));
					 intent.putExtra("name",getActivity().getIntent().getStringExtra("name"));
					 intent.putExtra("type",getActivity().getIntent().getStringExtra("type"));
					 intent.putExtra("part",et_part.getText().toString().trim());
					 intent.putExtra("fxgc",et_fxgc.getText().toString().trim());
					 startActivity(intent);
					 // Only a record opened from the draft box removes its draft.
					 if(getActivity().getIntent().getBooleanExtra("isFromDraftsBox", false)) {
		        			draftsList = (ArrayList<DraftsBox>)SPUtils.getBean(getActivity(), DATA_FLAG);
				        	if(draftsList != null) {
				        		Intent draftsIntent = getActivity().getIntent();
				            	DraftsBox serializableExtra = (DraftsBox)draftsIntent.getSerializableExtra("bean");
				            	String id = draftsIntent.getStringExtra("id");
				            	String name = draftsIntent.getStringExtra("name");
				            	
			        			if(draftsList.size() > 0) {
					        		// Removes every draft with the same id, and also the same type
					        		// name, part and fxgc as the opened one when "name" was passed.
					        		// The iterator's remove is used because removing from the list
					        		// while iterating it would throw.
					        		Iterator<DraftsBox> it = draftsList.iterator();
					        		while(it.hasNext()) {
					        			DraftsBox bean = it.next();
					        			if(name != null) {
						        			if(bean.getId().equals(id) && bean.getTypeName().equals(name)
						        					&& bean.getPart().equals(serializableExtra.getPart())
						        					&& bean.getFxgc().equals(serializableExtra.getFxgc())) {
						        				it.remove();
						        			}
					        			} else {
					        				if(bean.getId().equals(id)) {
					        					it.remove();
					        				}
					        			}
					        		}
			        			}
			        			// The filtered list is written back under the same key, so the
			        			// removed drafts no longer appear in the draft box.
			        			SPUtils.saveBean(getActivity(), DATA_FLAG, draftsList);
				        	}
			        	}
					// The screen finishes only after a successful upload.
					getActivity().finish();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On failure the dialog closes and the form stays filled, so the user can submit
				// again.
				super.onError(ex, isOnCallback);
				pd.dismiss();
			}
		});
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			// The separator is appended so that a sibling directory sharing the prefix, such as
			// MyCad2, does not count as inside; when resolving a path throws IOException, the file
			// is treated as outside.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 下载图纸文件
	 *
	 * @param url
	 */
	private void loadCad(String url, final File file) {
		// The download URL is BASE_IMAGE_URL followed by the file name. The response is saved to
		// the given file and opened on success, and the indeterminate dialog closes in both
		// outcomes.
		final ProgressDialog progressDialog = ProgressDialog.show(mActivity,
				"请稍等...", "正在下载图纸...", true);
		RequestParams params = new RequestParams(
				Const.BASE_IMAGE_URL + url);
		params.setSaveFilePath(file.getAbsolutePath());
		x.http().get(params, new MyCallBack<File>() {

					@Override
					public void onSuccess(File result) {
						super.onSuccess(result);
						progressDialog.dismiss();
						MyFileTools.OpenFiles(mActivity,result.getAbsolutePath());
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						T.showMessage(mActivity, "下载失败!");
						progressDialog.dismiss();
					}
				});
	}
	
	/**
	 * Progress dialog shared with the upload callbacks. onActivityResult replaces it on each call,
	 * so the callbacks dismiss the most recent one.
	 */
	ProgressDialog pd;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog is shown before the request code is checked, so every branch below has to
		// dismiss it, either directly or through an upload callback.
		pd = new ProgressDialog(getActivity());
		pd.setCanceledOnTouchOutside(false); 
		pd.setMessage("加载中,请稍候...");
		pd.show();
		switch (requestCode) {
		case 100: //拍照
			if (resultCode == Activity.RESULT_OK) {
				String path = PictureUtil.getImageAbsolutePath(getActivity(),XPopupWindows.photoUri);
				// Camera photos are compressed before upload; images picked from the gallery are
				// uploaded as they are.
				String compressedPath = ImageScale.YasuoImg(path);
				uploadLocal2("photo", compressedPath);
			} else {
				pd.dismiss();
			}
			break;
		case 16://图片
			if (data != null) {
				Uri uri = data.getData();
				String photoPath = PictureUtil.getImageAbsolutePath(getActivity(), uri);
				uploadLocal2("photo", photoPath);
			} else {
				pd.dismiss();
			}
			break;
		case 15: // 视频
			try {
				if (data != null) {
					Uri uri = data.getData();
					String videoPath = PictureUtil.getImageAbsolutePath(getActivity(), uri);
					// Picked videos and recorded clips go through the multipart upload under the
					// keys "video" and "mp4"; photos use uploadLocal2.
					uploadLocal("video", videoPath);
					Log.e("video", videoPath);
				} else {
					pd.dismiss();
				}
			} catch (Exception e) {
				// A picked video that cannot be resolved or uploaded is reported, not thrown.
				pd.dismiss();
				T.showMessage(getActivity(), "视频上传失败!");
			}
			break;
		case 14: // 录影
			if (data != null) {
				int dur = data.getIntExtra("dur", 0);
				String mp4Path = data.getStringExtra("path");
				uploadLocal("mp4", mp4Path);
				Log.e("mp4", mp4Path);
			} else {
				pd.dismiss();
			}
			break;
			//文本
		case LVCheckScslAdapter.GO_INPUT:
			if (data == null) {
				pd.dismiss();
				break;
			}
			// Text entered for a cell comes back under "value"; a missing value is written as an
			// empty string, and the adapter decides which cell receives it.
			String value = data.getStringExtra("value");
			if(value == null) {
				value = "";
			}
			if(areaAdapter != null) {
				areaAdapter.setUserInput(value);
			}
			pd.dismiss();
			break;
		default:
			pd.dismiss();
			break;
		}	
	}

	// 上传文件至服务器
	public void uploadLocal(String key, final String path) {
		// Multipart upload to the upload endpoint; the response body is taken as the server path
		// of the file.
		RequestParams params = CommonUtils.getRequestParams("uploadify/upload/pdf");
		params.setMultipart(true);
		params.addBodyParameter(key, new File(path), null);
		x.http().post(params, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
					// Each attachment is stored with its local path, its server path and an empty
					// third field, and the grid is refreshed.
					paths.add(new paths(path, result, ""));
					reUi();
					pd.dismiss();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				pd.dismiss();
			}
		});
	}
	
	// 上传文件至服务器
	public void uploadLocal2(String key, final String path) {
		// Upload to the default request path; the response is a JSON array whose first element is
		// the server path, and an empty array is reported as a failed image upload.
		RequestParams params = CommonUtils.getRequestParams();
		params.addBodyParameter(key, new File(path), null);
		x.http().post(params, new MyCallBack<JSONArray>() {
			@Override
			public void onSuccess(JSONArray result) {
				if (result.length() > 0) {
					try {
						paths.add(new paths(path, (String) result.get(0), ""));
						reUi();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					T.showMessage(getActivity(), "图片上传失败!");
				}
				pd.dismiss();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				pd.dismiss();
			}
		});
	}
	  
     public void reUi() {
 	    mTv_begincheck_totalfujin.setText("共计" + paths.size() + "个附件");
  		// The adapter is created once with the current paths list and later calls only notify it,
  		// so paths must be changed in place after that point or the grid keeps showing the old
  		// list.
  		if (adjunctAdapter == null) {
	 		adjunctAdapter = new AdjunctAdapter(paths, getActivity());
			mGv_safeorkflow.setAdapter(adjunctAdapter);
  		} else {
	 		adjunctAdapter.notifyDataSetChanged();
  		}
      }
 	/* 
     *  集合中的服务器路径转字符串,用分隔符连接 
     */  	
 	public String listToString2(List<paths> list, char separator) {  
       
		// Joins the server paths and cuts off the trailing separator, so server paths a and b give
		// "a,b"; an empty list gives "".
		if (list.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).getServerPath()).append(separator);
			}
			return sb.toString().substring(0, sb.toString().length() - 1);
		} else {
			return "";
		}

	}
}
