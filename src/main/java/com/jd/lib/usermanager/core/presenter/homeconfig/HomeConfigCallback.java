/*
 * Turns the result of the home-config request into one InitDataEvent posted on the default
 * EventBus. Each path first stores a HomeConfigResponse on the presenter's interactor, then reads
 * the "userimage" item back from it. If that item is missing, or the request fails, the stored
 * response is replaced by a default parsed from an embedded JSON string. The fromNet flag, fixed
 * at construction, only picks the event name. Because getConfigItem reads whatever
 * setConfigResponse last stored, every path must set before it reads.
 */
package com.jd.lib.usermanager.core.presenter.homeconfig;

import com.alibaba.fastjson.parser.Feature;
import com.jd.framework.json.JDJSON;
import com.jd.lib.usermanager.core.a.InitDataEvent;
import com.jd.lib.usermanager.home.presenter.HomeConfigTypeToken;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.HomeConfigResponse;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

/**
 * Request listener tied to one presenter: the HTTP layer calls onReady before sending, then onEnd
 * with the parsed response or onError on failure. Each path that finishes without an exception
 * posts exactly one event.
 */
final class HomeConfigCallback implements HttpGroup.OnCommonNewListener<HomeConfigResponse> {
	/**
	 * Gives access to the shared interactor that holds the current config response; every callback
	 * path writes to it and reads from it.
	 */
	final HomeConfigPresenter presenter;
	/**
	 * Only decides whether a successful onEnd reports "init_data_success_from_net" or
	 * "init_data_success_from_local". It does not change how the response is read.
	 */
	final boolean fromNet;

	/**
	 * Two instances can share one presenter, one with fromNet true and one with false. Both then
	 * write into the same interactor, so whichever result arrives last wins.
	 */
	HomeConfigCallback(HomeConfigPresenter presenter, boolean fromNet) {
		this.presenter = presenter;
		this.fromNet = fromNet;
	}

	/**
	 * Success path. It stores the response, then takes one of two branches. If a "userimage" item
	 * exists, handleConfig processes it and the event reports hasConfig true. If not, the embedded
	 * default replaces the stored response and the event reports hasConfig false.
	 */
	public final void onEnd(HttpResponse response,Object result)
	{
		// The cast is outside the try, so a result of another type throws out of onEnd and no
		// event is posted. A null result passes the cast and reaches setConfigResponse.
		HomeConfigResponse configResponse = (HomeConfigResponse) result;
		// Any exception from here on is only printed. In that case no event is posted, so
		// listeners waiting for init data get nothing from this call.
		try {
			// Must run before getConfigItem, because the lookup reads from this stored response
			// rather than from the local variable.
			this.presenter.interactor.setConfigResponse(configResponse);
			// Assigned in both branches below and possibly again in the fallback, so it is
			// declared without a value here.
			HomeConfig configItem;
			// Created before the config check so that both the found and the fallback branch can
			// fill in the same event object.
			InitDataEvent event;

			// Both branches call the same lookup with the same key. Only the event name passed to
			// InitDataEvent differs, for example fromNet true yields "init_data_success_from_net".
			if (fromNet) {

				// Returns null when the stored response has no "userimage" item, which sends
				// control to the fallback branch below.
				configItem = this.presenter.interactor.getConfigItem("userimage");
				// The event name tells listeners that the data came from the network response.
				event = new InitDataEvent("init_data_success_from_net");

			} else {

				// Same lookup as the network branch, run on a response that was not fetched live.
				configItem = this.presenter.interactor.getConfigItem("userimage");
				// Same event name that onError uses, so a listener cannot tell a stored response
				// from the failure fallback by name alone; hasConfig separates them.
				event = new InitDataEvent("init_data_success_from_local");

			}

			// A non-null item means the received response itself had the "userimage" entry, so it
			// is used as is and the default is not loaded.
			if (configItem != null) {

				// Runs only on this branch. The fallback branch below and onError attach the
				// default item without passing it through handleConfig.
				this.presenter.interactor.handleConfig(configItem);
				// Listeners get the item object itself from the interactor, not a separate copy
				// made here.
				event.data = configItem;
				// True only on this branch, so hasConfig marks events built from a received
				// response rather than from the embedded default.
				event.hasConfig = true;

			} else {
				// 使用内置的默认配置
				String json = "{\"navigation\":[{\"lableName\":\"设置\",\"componentType\":5,\"lableImage\":\"\",\"functionId\":\"shezhi\",\"sort\":8,\"next\":\"2\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1455761946000,\"grouplevel\":\"08\",\"groupid\":8,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"clientQueryTime\":1490859418000,\"jdHomeConfig\":[{\"lableName\":\"背景图片\",\"componentType\":3,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3217/178/5190747616/98009/a43a4400/58632d8eNa0b28a02.png\",\"functionId\":\"userimage\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"https://h5.shop.example/active/member/html/index.html\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"背景图片第一组\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"empty\",\"sort\":4,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"小白信用分\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t1912/44/2236138751/2371/c181354a/56fb490eN130e05cd.png\",\"functionId\":\"xiaobaixinyong\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://ms.finance.example/jrpmobile/baitiao/transit/go?source=wap&rurl=https://m.finance.example/bt/credit/index.html%3fchannel%3dapp&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"chnanel\":\"\",\"apkUrl\":\"\",\"content\":\"未开通\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010303\",\"groupid\":101,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"地址管理\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t1219/48/578590072/451/dc517ad7/5530b075N3c54de8f.jpg\",\"functionId\":\"dizhiguanli\",\"sort\":4,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"chnanel\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010304\",\"groupid\":106,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"增票资质\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"zengshuizizhi\",\"sort\":5,\"next\":\"0\",\"mUrl\":\"https://invoice.shop.example/m/zpzz/mzp_mIndex.action\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010305\",\"groupid\":106,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0103\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"背景图片第三组\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"beijingtupiandisanzu\",\"sort\":6,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"设置\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"shezhi\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010601\",\"groupid\":102,\"ischildItem\":0,\"showitemId\":5560,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0106\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"}],\"showItem\":[{\"lableName\":\"会员等级\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3232/21/2974358975/2267/2158e29/57ea2b65N7f214757.png\",\"functionId\":\"huiyuandengji\",\"sort\":1,\"next\":\"0\",\"mUrl\":\"https://h5.shop.example/active/member/html/index.html\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"m\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1475922016000,\"grouplevel\":\"0101\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},{\"lableName\":\"会员PLUS测试\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4669/205/833291813/18605/7156adf5/58d4f18eNe81e3672.png\",\"functionId\":\"huiyuanplus\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"https://plus.shop.example/index\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1475921856000,\"grouplevel\":\"0102\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"},{\"lableName\":\"待实名认证\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"shimingrenzheng\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://auth.shop.example/auth/loginpage/wcoo/toAuthPage?source=2&sid=XXX&businessType=48&directReturnUrl=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0109\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},{\"lableName\":\"小白信用分\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"xiaobaixinyong\",\"sort\":4,\"next\":\"0\",\"mUrl\":\"https://ms.finance.example/jrpmobile/baitiao/transit/go?source=wap&rurl=https://m.finance.example/bt/credit/index.html%3fchannel%3dapp&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"未开通\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0110\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"账户管理\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1472477643000,\"grouplevel\":\"01\",\"groupid\":1,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],\"code\":\"0\",\"floatLayer\":[],\"guideImage\":[]}";
				// Parses the embedded string through HomeConfigTypeToken with no extra fastjson
				// features. A parse failure throws into the catch below, and then no event is
				// posted. The string holds a jdHomeConfig entry whose functionId is "userimage",
				// the key looked up next.
				HomeConfigResponse localConfigResponse = JDJSON.parseObject(json, new HomeConfigTypeToken().getType(), new Feature[0]);
				// Overwrites the response stored at the top of onEnd, so later readers of the
				// interactor see the default, not the received response that lacked the item.
				this.presenter.interactor.setConfigResponse(localConfigResponse);
				// Repeats the lookup on the default. It should now find the "userimage" entry from
				// the embedded string.
				configItem = this.presenter.interactor.getConfigItem("userimage");
				// The item comes from the default response, so listeners still get a usable item
				// even though the received response had none.
				event.data = configItem;
				// False marks that the data is the built-in default rather than the received
				// config.
				event.hasConfig = false;
			}

			// 广播初始化数据请求完成事件
			EventBus.getDefault().post(event);

		} catch (Exception e) {
			// Prints the stack trace whatever the value of Log.D, unlike onError, which prints
			// only in debug mode.
			e.printStackTrace();
		}

	};

	/**
	 * Called before the request is sent, so the request always carries this parameter, whichever
	 * fromNet value this instance has.
	 */
	public final void onReady(HttpGroup.HttpSettingParams params)
	{
		// Adds flag=home to the JSON body of the home-config request.
		params.putJsonParam("flag", "home");
	};

	/**
	 * Failure path. Instead of reporting an error, it loads the embedded default and posts the
	 * same event shape as the fallback in onEnd. Listeners therefore get init data even when the
	 * request fails.
	 */
	public final void onError(HttpError error)
	{
		// The message is logged only when debug logging is on.
		if (Log.D) {
			// The log tag names the interactor base class, not this callback, so look for that tag
			// when searching the logs.
			Log.d("UserManagerBaseInteractor", "Get HomeConfig info error!!!");
		}

		// The error path always uses the local event name, whatever this instance's fromNet value
		// is.
		InitDataEvent event = new InitDataEvent("init_data_success_from_local");

		// If parsing or the interactor calls throw, the catch below swallows the exception and no
		// event is posted.
		try {
			// 使用内置的默认配置
			String json = "{\"navigation\":[{\"lableName\":\"设置\",\"componentType\":5,\"lableImage\":\"\",\"functionId\":\"shezhi\",\"sort\":8,\"next\":\"2\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1455761946000,\"grouplevel\":\"08\",\"groupid\":8,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"clientQueryTime\":1490859418000,\"jdHomeConfig\":[{\"lableName\":\"背景图片\",\"componentType\":3,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3217/178/5190747616/98009/a43a4400/58632d8eNa0b28a02.png\",\"functionId\":\"userimage\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"https://h5.shop.example/active/member/html/index.html\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"背景图片第一组\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"empty\",\"sort\":4,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"小白信用分\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t1912/44/2236138751/2371/c181354a/56fb490eN130e05cd.png\",\"functionId\":\"xiaobaixinyong\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://ms.finance.example/jrpmobile/baitiao/transit/go?source=wap&rurl=https://m.finance.example/bt/credit/index.html%3fchannel%3dapp&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"chnanel\":\"\",\"apkUrl\":\"\",\"content\":\"未开通\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010303\",\"groupid\":101,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"地址管理\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t1219/48/578590072/451/dc517ad7/5530b075N3c54de8f.jpg\",\"functionId\":\"dizhiguanli\",\"sort\":4,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"chnanel\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010304\",\"groupid\":106,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"增票资质\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"zengshuizizhi\",\"sort\":5,\"next\":\"0\",\"mUrl\":\"https://invoice.shop.example/m/zpzz/mzp_mIndex.action\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010305\",\"groupid\":106,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0103\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"背景图片第三组\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"beijingtupiandisanzu\",\"sort\":6,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"设置\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"shezhi\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010601\",\"groupid\":102,\"ischildItem\":0,\"showitemId\":5560,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0106\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"}],\"showItem\":[{\"lableName\":\"会员等级\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3232/21/2974358975/2267/2158e29/57ea2b65N7f214757.png\",\"functionId\":\"huiyuandengji\",\"sort\":1,\"next\":\"0\",\"mUrl\":\"https://h5.shop.example/active/member/html/index.html\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"m\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1475922016000,\"grouplevel\":\"0101\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},{\"lableName\":\"会员PLUS测试\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4669/205/833291813/18605/7156adf5/58d4f18eNe81e3672.png\",\"functionId\":\"huiyuanplus\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"https://plus.shop.example/index\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1475921856000,\"grouplevel\":\"0102\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"},{\"lableName\":\"待实名认证\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"shimingrenzheng\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://auth.shop.example/auth/loginpage/wcoo/toAuthPage?source=2&sid=XXX&businessType=48&directReturnUrl=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0109\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},{\"lableName\":\"小白信用分\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"xiaobaixinyong\",\"sort\":4,\"next\":\"0\",\"mUrl\":\"https://ms.finance.example/jrpmobile/baitiao/transit/go?source=wap&rurl=https://m.finance.example/bt/credit/index.html%3fchannel%3dapp&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"未开通\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0110\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"账户管理\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1472477643000,\"grouplevel\":\"01\",\"groupid\":1,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],\"code\":\"0\",\"floatLayer\":[],\"guideImage\":[]}";
			// Same embedded default and the same parse call as in onEnd, so the two strings must
			// be kept identical for both paths to agree.
			HomeConfigResponse localConfigResponse = JDJSON.parseObject(json, new HomeConfigTypeToken().getType(), new Feature[0]);
			// Replaces any response stored earlier, so the interactor holds the default after a
			// failed request.
			this.presenter.interactor.setConfigResponse(localConfigResponse);
			// Reads the "userimage" item from the default just stored. This depends on the
			// setConfigResponse call above having run first.
			event.data = this.presenter.interactor.getConfigItem("userimage");
			// False tells listeners the data is the built-in default, matching the onEnd fallback.
			event.hasConfig = false;
			// 广播初始化数据事件
			EventBus.getDefault().post(event);
		} catch (Exception e) {

			// The exception is printed only in debug mode; in release builds a failed fallback is
			// silent.
			if (Log.D) {
				// Nothing is posted on this path, so listeners get no event at all when both the
				// request and the fallback fail.
				e.printStackTrace();
			}
		}


	};
}
