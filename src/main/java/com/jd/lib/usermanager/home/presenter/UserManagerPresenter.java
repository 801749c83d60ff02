/*
 * Presenter for the personal info home screen, driving a PersonalInfoView through a base
 * presenter's getUI. The constructor builds an AccountInfoInteractor from the activity and keeps
 * its UserManagerState, which the root config accessors and loadDefaultConfig read and write.
 * Loading, refreshing and id-plus fetching are handed straight to the interactor. Results return
 * as InitDataEvent objects whose type string picks which view method gets the data.
 * loadDefaultConfig seeds the state from a built-in JSON string and shows its "userimage" item
 * without any network call.
 */
package com.jd.lib.usermanager.home.presenter;

import com.alibaba.fastjson.parser.Feature;
import com.jd.framework.json.JDJSON;
import com.jd.lib.usermanager.core.a.InitDataEvent;
import com.jd.lib.usermanager.core.model.entity.HorInfoEntity;
import com.jd.lib.usermanager.core.model.state.UserManagerState;
import com.jd.lib.usermanager.core.presenter.base.BaseUserManagerPresenter;
import com.jd.lib.usermanager.personal.adapter.PersonalAdapter;
import com.jd.lib.usermanager.personal.interactor.AccountInfoInteractor;
import com.jd.lib.usermanager.view.home.PersonalInfoView;
import com.jd.lib.usermanager.view.home.UserManagerNullView;
import com.jingdong.cleanmvp.common.BaseEvent;
import com.jingdong.cleanmvp.presenter.IBaseUI;
import com.jingdong.common.BuildConfig;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.HomeConfigResponse;
import com.jingdong.common.frame.IMyActivity;

/**
 * 首页的逻辑控制器
 */
public final class UserManagerPresenter extends BaseUserManagerPresenter<PersonalInfoView> {

    /**
     * Interactor that does all loading; made once per presenter from the activity passed to the
     * constructor.
     */
    private AccountInfoInteractor model;

    /**
     * State taken from the interactor at construction, so setRootHomeConfig, getRootHomeConfig and
     * loadDefaultConfig all work on that one object.
     */
    private UserManagerState state;

    /**
     * The interactor must exist before its state is read, so these two assignments keep this
     * order.
     */
    public UserManagerPresenter(IMyActivity iMyActivity) {
        super();
        model = new AccountInfoInteractor(iMyActivity);
        state = model.getState();
    }


    /**
     * Stores the root config in the shared state only; no event is sent and the view is not
     * redrawn.
     */
    public final void setRootHomeConfig(HomeConfig config){
        state.setRootHomeConfig(config);
    }

    public final HomeConfig getRootHomeConfig(){
        return state.getRootHomeConfig();
    }

    /**
     * 加载账户信息
     */
    public final void updateInfo(PersonalAdapter adapter) {
        // Passes the adapter on to the interactor; this presenter keeps no reference to it.
        model.loadAccountInfo(adapter);
    }

    /**
     * 刷新数据
     */
    public final void refresh() {
        // Delegates entirely to the interactor; any result comes back through the event handler
        // below.
        model.refresh();
    }

    /**
     * Generic events need no handling here, so this overload is left empty.
     */
    public final void onEvent(BaseEvent baseEvent) {

    }

    /**
     * Despite its name, nothing is stored here: the config is only passed to the interactor's
     * id-plus fetch.
     */
    public final void saveHomeConfig(HomeConfig homeConfig){
        model.fetchIdPlusInfo(homeConfig);
    }

    /**
     * Main-thread overload for generic events; left empty, so only InitDataEvent gets work.
     */
    public final void onEventMainThread(BaseEvent baseEvent) {

    }

    /**
     * Routes each InitDataEvent by its type string; data holds the main payload and extra a second
     * object used by the id-plus success case.
     */
    public final void onEventMainThread(InitDataEvent event) {

        String type = event.getType();
        Object data = event.data;
        Object extra = event.extra;

        // Switching on a String throws NullPointerException if the event type is null, so every
        // event must carry a type.
        switch (type) {
            // 账户数据初始化 - 本地缓存 / 网络
            case "init_data_success_from_local":
            // Local-cache and network results go down the same path, so a cached config is shown
            // first and a network one later redraws the view.
            case "init_data_success_from_net":
                // If data is not a HomeConfig, including null, the view is not updated, but the
                // progress indicator below is still hidden.
                if(data instanceof HomeConfig){
                    HomeConfig homeConfig = (HomeConfig) data;
                    ((PersonalInfoView) getUI()).showUserInfo(homeConfig, event.hasConfig);
                    ((PersonalInfoView) getUI()).showNotice();
                }
                // Runs for both init outcomes whether or not data was usable, so the progress
                // indicator never stays up after initialisation.
                notifyViewReady();
                break;
            case "net_success_id_plus":

                // Both payloads must have the expected types; if either is null or of another type
                // the event is dropped without any view call.
                if(data instanceof HorInfoEntity && extra instanceof HomeConfig){
                    ((PersonalInfoView) getUI()).showHorInfo((HorInfoEntity) data, (HomeConfig) extra);
                }
                break;
            case "net_error_id_plus":
                // On the error path the config alone is enough for the view to show its label
                // without the id-plus details.
                if(data instanceof  HomeConfig){
                    ((PersonalInfoView) getUI()).showLabel((HomeConfig) data);
                }
                break;

            case "net_success_user_account_info":
                // Unchecked cast: data of another type throws ClassCastException here, while null
                // passes through to refreshRootConfig as null.
                HomeConfig homeConfig = (HomeConfig) data;
                ((PersonalInfoView) getUI()).refreshRootConfig(homeConfig);
                break;

            // Any other type string is ignored.
            default:
                break;
        }

    }

    /**
     * 加载内置的默认配置
     */
    public final void loadDefaultConfig(){

        // Any exception from parsing, lookup or the view call is caught here; the state may then
        // already hold the parsed response even though nothing was shown.
        try {
            // Built-in default configuration as escaped JSON; an edit that breaks the JSON makes
            // parseObject throw, and the catch below swallows it silently.
            String defaultConfigStr = "{\"navigation\":[{\"lableName\":\"设置\",\"componentType\":5,\"lableImage\":\"\",\"functionId\":\"shezhi\",\"sort\":8,\"next\":\"2\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1455761946000,\"grouplevel\":\"08\",\"groupid\":8,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"clientQueryTime\":1490859418000,\"jdHomeConfig\":[{\"lableName\":\"背景图片\",\"componentType\":3,\"lableImage\":\"https://images.example/mobilecms/jfs/t3217/178/5190747616/98009/a43a4400/58632d8eNa0b28a02.png\",\"functionId\":\"userimage\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"https://pages.example/active/member/html/index.html\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"背景图片第一组\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"empty\",\"sort\":4,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"小白信用分\",\"componentType\":0,\"lableImage\":\"https://images.example/mobilecms/jfs/t1912/44/2236138751/2371/c181354a/56fb490eN130e05cd.png\",\"functionId\":\"xiaobaixinyong\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://finance-gateway.example/jrpmobile/baitiao/transit/go?source=wap&rurl=https://finance.example/jdbt/credit/index.html%3fchannel%3djdapp&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"chnanel\":\"\",\"apkUrl\":\"\",\"content\":\"未开通\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010303\",\"groupid\":101,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"地址管理\",\"componentType\":0,\"lableImage\":\"https://images.example/mobilecms/jfs/t1219/48/578590072/451/dc517ad7/5530b075N3c54de8f.jpg\",\"functionId\":\"dizhiguanli\",\"sort\":4,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"chnanel\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010304\",\"groupid\":106,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"增票资质\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"zengshuizizhi\",\"sort\":5,\"next\":\"0\",\"mUrl\":\"https://invoice.example/m/zpzz/mzp_mIndex.action\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010305\",\"groupid\":106,\"ischildItem\":0,\"showitemId\":5549,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0103\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"背景图片第三组\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"beijingtupiandisanzu\",\"sort\":6,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"设置\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"shezhi\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"010601\",\"groupid\":102,\"ischildItem\":0,\"showitemId\":5560,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0106\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"}],\"showItem\":[{\"lableName\":\"会员等级\",\"componentType\":0,\"lableImage\":\"https://images.example/mobilecms/jfs/t3232/21/2974358975/2267/2158e29/57ea2b65N7f214757.png\",\"functionId\":\"huiyuandengji\",\"sort\":1,\"next\":\"0\",\"mUrl\":\"https://pages.example/active/member/html/index.html\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"m\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1475922016000,\"grouplevel\":\"0101\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},{\"lableName\":\"会员PLUS测试\",\"componentType\":0,\"lableImage\":\"https://images.example/mobilecms/jfs/t4669/205/833291813/18605/7156adf5/58d4f18eNe81e3672.png\",\"functionId\":\"huiyuanplus\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"https://membership.example/index\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1475921856000,\"grouplevel\":\"0102\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\",\"eventParam\":\"\",\"pageParam\":\"\",\"eventLevel\":\"\"},{\"lableName\":\"待实名认证\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"shimingrenzheng\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://auth.example/auth/loginpage/wcoo/toAuthPage?source=2&sid=XXX&businessType=48&directReturnUrl=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0109\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},{\"lableName\":\"小白信用分\",\"componentType\":0,\"lableImage\":\"\",\"functionId\":\"xiaobaixinyong\",\"sort\":4,\"next\":\"0\",\"mUrl\":\"https://finance-gateway.example/jrpmobile/baitiao/transit/go?source=wap&rurl=https://finance.example/jdbt/credit/index.html%3fchannel%3djdapp&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"未开通\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0110\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":5546,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"账户管理\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1472477643000,\"grouplevel\":\"01\",\"groupid\":1,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],\"code\":\"0\",\"floatLayer\":[],\"guideImage\":[]}";
            // The token subclass gives the parser the HomeConfigResponse type; the empty Feature
            // array turns on no extra parser features.
            HomeConfigResponse defaultHomeConfigResponse = JDJSON.parseObject(defaultConfigStr, new HomeConfigTypeToken(this).getType(), new Feature[0]);
            // The default response replaces the state's config before the lookup, so the lookup
            // below reads from this default and not from older data.
            state.setConfigResponse(defaultHomeConfigResponse);

            // The key is the same text as one functionId in the default string above, so changing
            // either one means changing the other.
            HomeConfig homeConfig = state.getConfigItem("userimage");

            ((PersonalInfoView)getUI()).showConfig(homeConfig);

        } catch (Exception e) {
            // Failures are logged only in debug builds; release builds give no sign that the
            // default config failed to load.
            if(BuildConfig.DEBUG){
                e.printStackTrace();
            }
        }
    }

    /**
     * No work is done on suspend, attach or detach; the interactor and state stay alive across
     * them.
     */
    protected final void onSuspend() {

    }

    protected final void onAttach(IBaseUI iBaseUI) {

    }

    protected final void onDetach(IBaseUI iBaseUI) {

    }

    /**
     * Supplies a UserManagerNullView as the base class's null UI object.
     */
    protected final IBaseUI createNullObject() {
        return new UserManagerNullView();
    }

    /**
     * Hides the progress indicator; the init-data branches call it once data handling is done.
     */
    private void notifyViewReady(){
        ((PersonalInfoView) getUI()).hideProgress();
    }

    /**
     * Reads the state from the interactor again instead of returning the field kept at
     * construction.
     */
    public final UserManagerState getUserState(){
        return model.getState();
    }
}
