package com.dranorel.zjcj.Controller.tab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.rennomex.getter.JackTimer;
import com.rennomex.utils.SPUtils;
import com.rennomex.utils.T;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.KnowActivity;
import com.dranorel.zjcj.activity.MessageController;
import com.dranorel.zjcj.activity.TypeWebViewActivity;
import com.dranorel.zjcj.activity.WebActivity;
import com.dranorel.zjcj.adapter.IndexAdapter;
import com.dranorel.zjcj.adapter.PopWindowAdapter;
import com.dranorel.zjcj.bean.AllTypes;
import com.dranorel.zjcj.bean.BaseType;
import com.dranorel.zjcj.bean.CompanyInfo;
import com.dranorel.zjcj.bean.FourthType;
import com.dranorel.zjcj.bean.JPushBean;
import com.dranorel.zjcj.bean.KnowledgeDetail;
import com.dranorel.zjcj.bean.PopWindowBean;
import com.dranorel.zjcj.bean.SecondType;
import com.dranorel.zjcj.bean.ThirdType;
import com.dranorel.zjcj.bean.TopType;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.fragment.safeworkflow.BeginWorkFragmentFactory;
import com.dranorel.zjcj.lunbo.ViewPagerGetter;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;
import com.dranorel.zjcj.view.TabStipView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WorkController extends Fragment {

	@ViewInject(R.id.tv_title)
	private TextView mTvTitle;
	@ViewInject(R.id.tab_iv_message)
	private ImageView mIvMessage;

	@ViewInject(R.id.fra_work_tab)
	private LinearLayout mWorkTabContainer;
	@ViewInject(R.id.work_tab_first)
	private TabStipView mTabStipView1;
	@ViewInject(R.id.work_tab_second)
	private TabStipView mTabStipView2;
	@ViewInject(R.id.work_tab_third)
	private TabStipView mTabStipView3;
	@ViewInject(R.id.work_tab_fourth)
	private TabStipView mTabStipView4;

	private DbManager db;
	@ViewInject(R.id.number)
	private TextView number;

	private AllTypes allTypes;
	@ViewInject(R.id.gridview)
	private GridView mGridView;

	Context mContext;
	int whoChoose;
	private ViewPagerGetter vpGet;
	private int tag;
	private boolean isFirst;

	private View view;
	private Activity mActivity;
	private PopWindowAdapter adapter;
	private ListView mListView;
	public static Handler myHandler;
	private int index;// 点击的是哪一个TopStipView
	private Boolean isThirdLevel = false;// 为 true 时网格显示第三级分类
	private IndexAdapter mIndexAdapter;
	public static final String MESSAGE_RECEIVED_ACTION = "com.dranorel.activity.showMESSAGE";
	private MessageReceiver mMessageReceiver;
	public static boolean isShow=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null
				|| !savedInstanceState.getBoolean("isConflict", false)) {
			super.onCreate(savedInstanceState);
			mActivity = getActivity();
			mContext = mActivity;
			// 1.指定数据库
			DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
					.setDbName("chengjian").setDbVersion(1);
			db = x.getDb(daoConfig);
			isFirst = getActivity().getIntent().getBooleanExtra("isFrist",
					false);
			registerMessageReceiver();

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		return initView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	protected View initView() {
		view = View.inflate(mContext, R.layout.fragment_work, null);
		x.view().inject(this, view);
		initViewPager();
		mTvTitle.setText("浙江城建");
		mIvMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (unreadCount > 0) {
					number.setVisibility(View.GONE);
				}
				Intent intent = new Intent(getActivity(),
						MessageController.class);
				startActivity(intent);
			}
		});
		return view;
	}
	protected void showRedDot(){
		number.setVisibility(View.VISIBLE);
	}
	int unreadCount;

	protected void getData() {

		try {
			unreadCount = 0;
				List<JPushBean> list = db.selector(JPushBean.class)
						.where("type", "=", "pt")
						.orderBy("id", true)
						.limit(20).findAll();
			if (list != null) {
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						JPushBean item = list.get(i);
						if (item.getIsLook() == 0) {
							unreadCount++;
						}
					}
					if(unreadCount>0){
						number.setVisibility(View.VISIBLE);
						number.setText("");
					}
				}
				if (unreadCount == 0) {
					number.setVisibility(View.GONE);
				} else {
					number.setVisibility(View.VISIBLE);
				}
			} else {
				number.setVisibility(View.GONE);
			}
		} catch (DbException e) {
			e.printStackTrace();
			LogUtil.e("查询数据库出错!");
			T.showMessage(getActivity(), "查询出错!");
		}

	}

	@Override
	public void onResume() {
		getData();
		isShow=true;
		super.onResume();
	}
	
	private void getDataByHttp() {

		final ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载中,请稍候...");
		pd.show();

		RequestParams params = CommonUtils
				.getRequestParams("app/index/toIndex");

		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				if (result.optBoolean("isSuccess")) {
					LogUtil.v(result.toString());
					JSONObject job = result.optJSONObject("result");
					String advs = listToString(job.optJSONArray("banners"), ',');
					if (advs != null)
						loadBanners(advs);
					CompanyInfo companyInfo = CommonUtils.getGson().fromJson(
							job.optString("companyInfo"), CompanyInfo.class);
					SPUtils.saveBean(getActivity(), "companyInfo", companyInfo);

					allTypes = CommonUtils.getGson().fromJson(
							job.optString("allTypes"), AllTypes.class);
					showTypes();
					getTypes();
					SPUtils.saveBean(getActivity(), "allTypes", allTypes);
					isFirst = false;
				} else
					T.showMessage(getActivity(),
							result.optString("message"));
				pd.dismiss();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				pd.dismiss();
			}
		});
	}

	/***
	 * 处理数据
	 *
	 */
	public void initData() {
		final Object obj = SPUtils.getBean(getActivity(), "allTypes");
		if (isFirst || obj == null) {
			getDataByHttp();
		} else {
			allTypes = (AllTypes) obj;
			loadBanners((String) SPUtils.get(getActivity(), "banner", ""));
			CompanyInfo companyInfo = (CompanyInfo) SPUtils.getBean(
					getActivity(), "companyInfo");
			showTypes();
			getTypes();
		}
		for (int i = 0; i < mWorkTabContainer.getChildCount(); i++) {
			mWorkTabContainer.getChildAt(i).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							User user = (User) SPUtils.getBean(getActivity(),
									"user");

							switch (v.getId()) {
							case R.id.work_tab_first:
								index = 1;
								Const.INDEX_ID = mTabStipView1.getMid();
								List<PopWindowBean> listData = new ArrayList<PopWindowBean>();
								if (allTypes.getTopTypes().size() > 0) {
									for (int i = 0; i < allTypes.getTopTypes()
											.size(); i++) {
										PopWindowBean bean1 = new PopWindowBean();
										bean1.setId(allTypes.getTopTypes()
												.get(i).getId() + "");
										bean1.setName(allTypes.getTopTypes()
												.get(i).getTypeName());
										listData.add(bean1);
									}
									fillPopList(listData);
									openPopWindow(v);
								} else {
									T.showMessageLong(
											DemoApplication.getInstance(),
											"没有任何内容哦！");
								}
								break;
							case R.id.work_tab_second:
								index = 2;
								Const.INDEX_ID = mTabStipView2.getMid();
								List<PopWindowBean> listData2 = new ArrayList<PopWindowBean>();
								PopWindowBean bean = new PopWindowBean();
								bean.setId("A");
								bean.setName("检查");
								listData2.add(bean);

								PopWindowBean bean2 = new PopWindowBean();
								bean2.setId("B");
								bean2.setName("知识库");
								listData2.add(bean2);
								fillPopList(listData2);
								openPopWindow(v);
								break;
							case R.id.work_tab_third:
								index = 3;
								Const.INDEX_ID = mTabStipView3.getMid();
								List<PopWindowBean> listData3 = new ArrayList<PopWindowBean>();
								for (int i = 0; i < allTypes.getSecondTypes()
										.size(); i++) {
									SecondType bean3 = allTypes
											.getSecondTypes().get(i);
									if (mTabStipView1.getMid().equals(
											bean3.getParentTypeId() + "")) {
										PopWindowBean bean31 = new PopWindowBean();
										bean31.setId(bean3.getId() + "");
										bean31.setName(bean3.getTypeName());
										listData3.add(bean31);
									}
								}
								fillPopList(listData3);
								openPopWindow(v);
								break;
							case R.id.work_tab_fourth:
								index = 4;
								Const.INDEX_ID = mTabStipView4.getMid();
								List<PopWindowBean> listData4 = new ArrayList<PopWindowBean>();

								for (int i = 0; i < allTypes.getThirdTypes()
										.size(); i++) {
									ThirdType bean4 = allTypes.getThirdTypes()
											.get(i);
									if (mTabStipView3.getMid().equals(
											bean4.getParentTypeId() + "")) {
										PopWindowBean bean41 = new PopWindowBean();
										bean41.setId(bean4.getId() + "");
										bean41.setName(bean4.getTypeName());
										listData4.add(bean41);
									}
								}
								fillPopList(listData4);
								openPopWindow(v);
								break;
							}

						}
					});
		}
	}

	/**
	 * 在展示主界面的gridview
	 *
	 * @param list
	 */
	private void showGridView(final List<BaseType> list) {
		if (mIndexAdapter == null) {
			mIndexAdapter = new IndexAdapter(list, getActivity());
			mGridView.setAdapter(mIndexAdapter);
		} else {
			mIndexAdapter.addAll(list);
		}
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BaseType knowledge = (BaseType) mIndexAdapter.getItem(position);
				if ("A".equals(mTabStipView2.getMid())) {
					if ("安全".equals(mTabStipView1.getMtext())) {
						Intent intent = new Intent(getActivity(),
								TypeWebViewActivity.class);
						System.out.println("TypeWebViewActivity");
						intent.putExtra("shice", "other");
						intent.putExtra("id", id + "");
						intent.putExtra("tag", tag);
						intent.putExtra("name", knowledge.getTypeName());
						intent.putExtra(
								"type",
								"-1".equals(mTabStipView4.getMid()) ? mTabStipView3
										.getMtext() : mTabStipView4.getMtext());
						intent.putExtra(
								"title",
								"安全" + ">检查" + ">" + mTabStipView3.getMtext()
										+ ">"
										+ ("-1".equals(mTabStipView4.getMid()) ? ""
												: mTabStipView4.getMtext() + ">")
										+ knowledge.getTypeName());
						startActivity(intent);
					} else {
						if ("实测实量"
								.equals(mTabStipView4.getMtext())) {
							BeginWorkFragmentFactory.ChangeUiToSCSL();
							Intent intent = new Intent(getActivity(),
									TypeWebViewActivity.class);
							System.out.println("TypeWebViewActivity  实测实量");
							intent.putExtra("shice", "实测实量");
							intent.putExtra("id", id + "");
							intent.putExtra("tag", tag);
							intent.putExtra("name", knowledge.getTypeName());
							intent.putExtra(
									"type",
									"-1".equals(mTabStipView4.getMid()) ? mTabStipView3
											.getMtext() : mTabStipView4
											.getMtext());
							intent.putExtra(
									"title",
									"质量" + ">检查" + ">"
											+ mTabStipView3.getMtext()
											+ ">"
											+ ("-1".equals(mTabStipView4
													.getMid()) ? ""
													: mTabStipView4.getMtext()
													+ ">")
											+ knowledge.getTypeName());
							startActivity(intent);
						} else {
							Intent intent = new Intent(getActivity(),
									TypeWebViewActivity.class);
							System.out.println("TypeWebViewActivity  实else");
							intent.putExtra("shice", "other");
							intent.putExtra("id", id + "");
							intent.putExtra("tag", tag);
							intent.putExtra("name", knowledge.getTypeName());
							intent.putExtra(
									"type",
									"-1".equals(mTabStipView4.getMid()) ? mTabStipView3
											.getMtext() : mTabStipView4
											.getMtext());
							intent.putExtra(
									"title",
									"质量" + ">检查" + ">"
											+ mTabStipView3.getMtext()
											+ ">"
											+ ("-1".equals(mTabStipView4
													.getMid()) ? ""
													: mTabStipView4.getMtext()
															+ ">")
											+ knowledge.getTypeName());
							startActivity(intent);
						}

					}
				} else if ("标准规范图集".equals(knowledge.getTypeName())
						|| ("标准规范").equals(knowledge.getTypeName())) {
					Intent intent = new Intent(getActivity(),
							KnowActivity.class);
					System.out.println("KnowActivity");
					intent.putExtra("title", knowledge.getTypeName());
					intent.putExtra("id", id + "");
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), WebActivity.class);
					System.out.println("WebActivity");
					intent.putExtra("title", knowledge.getTypeName());
					intent.putExtra("url", Const.BASE_URL
							+ "app/knowledgedetail/toDetail2?id=" + id);
					startActivity(intent);
				}
			}
		});
	}

	protected void showTypes() {
		User user = (User) SPUtils.getBean(getActivity(), "user");

		mTabStipView1.setText(allTypes.getTopTypes().get(0).getTypeName());
		mTabStipView1.setMid(allTypes.getTopTypes().get(0).getId() + "");
		mTabStipView2.setText("检查");
		mTabStipView2.setMid("A");

		if (allTypes.getSecondTypes().size() > 0) {
			mTabStipView3.setVisibility(View.VISIBLE);
			for (SecondType bean : allTypes.getSecondTypes()) {
				if (mTabStipView1.getMid().equals(bean.getParentTypeId() + "")) {
					mTabStipView3.setText(bean.getTypeName());
					mTabStipView3.setMid(bean.getId() + "");
					break;
				}
			}
		} else {
			mTabStipView3.setVisibility(View.GONE);
			mTabStipView3.setMid("-1");
		}
		if (allTypes.getThirdTypes().size() > 0) {
			Boolean isChange = false;
			// 取第一个含有第四级分类的第三级分类
			thirdLoop:
			for (ThirdType third : allTypes.getThirdTypes()) {
				if (mTabStipView3.getMid().equals(third.getParentTypeId() + "")) {
					for (FourthType four : allTypes.getFourthTypes()) {
						if (third.getId() != null
								&& third.getId().equals(four.getParentTypeId())) {
							setTabStipView(mTabStipView4, third.getTypeName(),
									third.getId());
							System.out.println("mTabStipView4"
									+ mTabStipView4);
							isChange = true;
							break thirdLoop;
						}
					}

				}
			}
			if (isChange) {
				tag = 4;
			} else {
				isThirdLevel = true;
				setTabStipView(mTabStipView4);

				tag = 3;

			}
		} else {
			tag = 3;
			mTabStipView4.setVisibility(View.GONE);
			mTabStipView4.setMid("-1");
		}

	}

	public void backgroundAlpha(float bgAlpha) {
		// 设置背景颜色变暗
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mActivity.getWindow().setAttributes(lp);
	}

	public void getTypes() {
		switch (tag) {
		case 2:
			String id1 = mTabStipView1.getMid();
			ArrayList<BaseType> alist1 = new ArrayList<BaseType>();
			ArrayList<KnowledgeDetail> list1 = allTypes.getKnowledgeDetails();
			for (KnowledgeDetail f : list1) {
				if (id1.equals(f.getTypeId() + "")) {
					BaseType bean = new BaseType();
					bean.setId(f.getId());
					bean.setTypeName(f.getTypeName());
					bean.setLogoImage(f.getLogoImage());
					bean.setFid(f.getTypeId());
					alist1.add(bean);
				}
			}
			showGridView(alist1);
			break;
		case 3:
			String id = mTabStipView3.getMid();
			if (isThirdLevel) {
				ArrayList<ThirdType> list = allTypes.getThirdTypes();
				ArrayList<BaseType> alist = new ArrayList<BaseType>();
				for (int i = 0; i < list.size(); i++) {
					if (Integer.parseInt(id)
							- list.get(i).getParentTypeId() == 0) {

						BaseType bean = new BaseType();
						bean.setId(list.get(i).getId());
						bean.setTypeName(list.get(i).getTypeName());
						bean.setLogoImage(list.get(i).getLogoImage());
						bean.setFid(list.get(i).getParentTypeId());
						alist.add(bean);
					}
				}
				showGridView(alist);
			} else
				getTypesData(id);
			break;
		case 4:
			getTypesData(mTabStipView4.getMid());
			break;
		}
	}

	public void getTypesData(String id) {
		ArrayList<FourthType> list = allTypes.getFourthTypes();
		ArrayList<BaseType> alist = new ArrayList<BaseType>();
		for (int i = 0; i < list.size(); i++) {
			if (Integer.parseInt(id) - list.get(i).getParentTypeId() == 0) {
				BaseType bean = new BaseType();
				bean.setId(list.get(i).getId());
				bean.setTypeName(list.get(i).getTypeName());
				bean.setLogoImage(list.get(i).getLogoImage());
				bean.setFid(list.get(i).getParentTypeId());
				alist.add(bean);
			}
		}
		showGridView(alist);
	}

	private void initViewPager() {
		vpGet = new ViewPagerGetter(getActivity());
		ViewPager vp = view.findViewById(R.id.viewpager_main);
		LinearLayout spotLayout = (LinearLayout) view
				.findViewById(R.id.layout_spots_main);
		vpGet.init(vp, spotLayout);

	}

	private void loadBanners(String advs) {
		String[] advUrls = advs.split(",");

		BannerPage[] pages = new BannerPage[advUrls.length];
		for (int i = 0; i < pages.length; i++) {
			pages[i] = new BannerPage(advUrls[i], new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		vpGet.setup(pages);
		if (vpGet != null)
			JackTimer.getInstance().regist(3000, vpGet);
	}

	public String listToString(JSONArray advs, char separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < advs.length(); i++) {
			JSONObject adv = advs.optJSONObject(i);
			sb.append(
					Const.BASE_IMAGE_URL
							+ adv.optString("logo")).append(
					separator);
		}
		String banner = sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1);
		SPUtils.put(getActivity(), "banner", banner);
		return banner;
	}

	class BannerPage implements ViewPagerGetter.IvInVpImpl {

		private String imgPath;

		private View.OnClickListener mListener;

		public BannerPage(String imgPath, View.OnClickListener listener) {
			this.imgPath = imgPath;
			this.mListener = listener;
		}

		@Override
		public String getImage() {
			return imgPath;
		}

		@Override
		public View.OnClickListener getListener() {
			return mListener;
		}

	}

	/**
	 * 获取PopupWindow实例
	 */
	PopupWindow popupWindow;

	private void openPopWindow(View v) {

		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenHeight = display.getHeight();
		int screenWidth = display.getWidth();
		popupWindow = new PopupWindow(mListView, screenWidth * 2 / 3,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		backgroundAlpha(0.5f);
		popupWindow.setOnDismissListener(new PopupDismissListener());
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

	}

	private class PopupDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	public void setTabStipView(TabStipView mTabStipView, String mtext,
			int mid) {
		mTabStipView.setVisibility(View.VISIBLE);
		mTabStipView.setText(mtext);
		mTabStipView.setMid(mid + "");
	}

	public void setTabStipView(TabStipView mTabStipView, String mtext,
			String mid) {
		mTabStipView.setVisibility(View.VISIBLE);
		mTabStipView.setText(mtext);
		mTabStipView.setMid(mid);
	}

	public void setTabStipView(TabStipView mTabStipView) {
		mTabStipView.setVisibility(View.GONE);
		mTabStipView.setMid("-1");
	}

	private void fillPopList(List<PopWindowBean> listData) {
		if (mListView == null) {
			mListView = (ListView) View.inflate(mContext,
					R.layout.add_popwindow_container, null);

		}

		if (adapter == null) {
			adapter = new PopWindowAdapter(listData, getActivity());
		} else {
			adapter.addAll(listData);
		}
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PopWindowBean bean = (PopWindowBean) adapter.getItem(position);
				isThirdLevel = false;
				int id2 = 0;
				if (!"A".equals(bean.getId()) && !"B".equals(bean.getId())) {
					id2 = Integer.parseInt(bean.getId());
				}
				List<TopType> list = allTypes.getTopTypes();
				ArrayList<SecondType> secondTypes = allTypes.getSecondTypes();
				ArrayList<ThirdType> thirdTypes = allTypes.getThirdTypes();
				ArrayList<FourthType> fourthTypes = allTypes.getFourthTypes();

				switch (index) {
				case 1:
					setTabStipView(mTabStipView1, bean.getName(), id2);
					if ("B".equals(mTabStipView2.getMid())) {
						tag = 2;
					} else {
						for (int i = 0; i < secondTypes.size(); i++) {
							if (id2 == secondTypes.get(i).getParentTypeId()) {
								setTabStipView(mTabStipView3, secondTypes.get(i)
										.getTypeName(), secondTypes.get(i).getId());
								break;
							}
						}
						Boolean isChange2 = false;
						thirdLoop:
						for (ThirdType third : thirdTypes) {
							if (mTabStipView3.getMid().equals(
									third.getParentTypeId() + "")) {
								for (FourthType fourth : fourthTypes) {
									if (third.getId() != null
											&& third.getId().equals(fourth
													.getParentTypeId())) {
										setTabStipView(mTabStipView4, third
												.getTypeName(), third.getId());
										isChange2 = true;
										break thirdLoop;
									}
								}
							}
						}
						if (isChange2) {
							tag = 4;
						} else {
							isThirdLevel = true;
							setTabStipView(mTabStipView4);
							tag = 3;
						}
					}
					break;
				case 2:
					if ("B".equals(bean.getId())) {
						setTabStipView(mTabStipView2, "知识库", "B");
						setTabStipView(mTabStipView3);
						setTabStipView(mTabStipView4);

						tag = 2;
					} else {

						setTabStipView(mTabStipView2, "检查", "A");
						for (SecondType second : allTypes.getSecondTypes()) {
							if (mTabStipView1.getMid().equals(
									second.getParentTypeId() + "")) {
								setTabStipView(mTabStipView3, second
										.getTypeName(), second.getId());
								break;
							}
						}
						Boolean isChange3 = false;
						thirdLoop:
						for (ThirdType third : thirdTypes) {
							if (mTabStipView3.getMid().equals(
									third.getParentTypeId() + "")) {
								for (FourthType fourth : fourthTypes) {
									if (third.getId() != null
											&& third.getId().equals(fourth
													.getParentTypeId())) {
										setTabStipView(mTabStipView4, third
												.getTypeName(), third.getId());
										isChange3 = true;
										break thirdLoop;
									}
								}
							}
						}
						if (isChange3) {
							tag = 4;
						} else {
							isThirdLevel = true;
							tag = 3;
							setTabStipView(mTabStipView4);
						}
					}
					break;
				case 3:

					setTabStipView(mTabStipView3, bean.getName(), bean.getId());

					Boolean isChange4 = false;
					thirdLoop:
					for (ThirdType third : thirdTypes) {
						if (mTabStipView3.getMid().equals(
								third.getParentTypeId() + "")) {
							for (FourthType fourth : fourthTypes) {
								if (third.getId() != null
										&& third.getId().equals(fourth.getParentTypeId())) {
									setTabStipView(mTabStipView4, third
											.getTypeName(), third.getId());
									isChange4 = true;
									break thirdLoop;
								}
							}
						}
					}
					if (isChange4) {
						tag = 4;
					} else {
						isThirdLevel = true;
						setTabStipView(mTabStipView4);
						tag = 3;
					}

					break;
				case 4:

					setTabStipView(mTabStipView4, bean.getName(), bean.getId());
					tag = 4;
					break;
				}
				getTypes();
				popupWindow.dismiss();
			}
		});

	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		getActivity().registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				getData();
				showRedDot();
				Toast.makeText(getActivity(), "通知来了", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isShow=false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mMessageReceiver);
	}


	class GameThread implements Runnable {
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
					Message message = new Message();
					message.what = 1;
					myHandler.sendMessage(message);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}

			}
		}
	}

}
