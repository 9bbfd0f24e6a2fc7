/*
 * Collects the addresses the client calls or opens, as immutable public string constants with no
 * methods and no mutable state. Five root constants come first, and most endpoints are built by
 * appending a relative path to one of them, so a root change moves every endpoint built on it.
 * Share pages, legal pages and a few group calls are written as complete literals instead, so they
 * do not follow a root change. Every value is a compile-time constant, which Java copies into each
 * class that reads it, so callers must be recompiled after an edit.
 */
package com.dravenex.kejibeidou.constant;

/**
 * A holder of constants only, grouped by the service whose root each value starts with. It
 * declares no constructor, so Java supplies a public no-argument one, but no field depends on an
 * instance. The root constants must stay above every constant that uses them, because a static
 * initializer cannot name a later field by its simple name. All roots except UPLOAD_PIC_ROOT end
 * in a slash, which is why the appended paths start without one; anything appended to
 * UPLOAD_PIC_ROOT would have to supply its own separator.
 */
public class ServerUrl {

	/**
	 * 服务器api root路径
	 */
	public static final String DEMAND_API_ROOT = "http://www.server.example/demand/";
	/**
	 * 服务器api root路径
	 */
	public static final String ACTIVITY_API_ROOT = "http://www.server.example/activity/";
	/**	用户服务api root路径*/
	public static final String UCENTER_API_ROOT = "http://www.server.example/ucenter/";
	/**	changedig服务api root路径*/
	public static final String CHANGEDIG_API_ROOT = "http://www.server.example/changedig/";
	/**	tj_sdk服务 root路径*/
	public static final String UPLOAD_PIC_ROOT = "http://www.server.example/tj_sdk";
	
	/** 用户登录 POST*/
	public static final String USER_LOGIN = UCENTER_API_ROOT+"sys/login";
	/**	通过tgt登录  POST*/
	public static final String USER_LOGIN_TGT = UCENTER_API_ROOT+"sys/loginByTgt";
	/**	注销登录 POST*/
	public static final String USER_LOGIN_OUT = UCENTER_API_ROOT+"sys/logout";
	/**	根据手机获取验证码 POST*/
	public static final String GET_PHONE_CODE = UCENTER_API_ROOT + "sys/getRegDynamicValidCode";
	/**	根据邮箱获取验证码 POST*/
	public static final String GET_IMG_CODE = UCENTER_API_ROOT + "sys/getEmailValidCode";
	/**	用户注册 POST*/
	public static final String USER_REGISTER = UCENTER_API_ROOT + "sys/register";
	/**	创建企业*/
	public static final String CREATE_GROUP=UCENTER_API_ROOT+"ent/create";	
	/**	企业认证*/
	public static final String GROUP_AUTHENTICATION=UCENTER_API_ROOT+"ent/authentication/create";
	/**	完善个人信息 POST*/
	public static final String SAVE_PERSONAL_INFO = UCENTER_API_ROOT + "user/savePersonalInfo";
	/**	修改密码 POST*/
	public static final String UPDATA_PASSWORD = UCENTER_API_ROOT + "user/modifyPwd";
	/**	忘记， 重置密码  POST*/
	public static final String RESET_PASSWORD = UCENTER_API_ROOT + "sys/resetPwd";
	/**	忘记密码 -- 获取动态验证码 POST*/
	public static final String GET_FORGET_PASSWORD_VALIDCODE = UCENTER_API_ROOT + "sys/getDynamicValidCode";
	/**	绑定手机 POST*/
	public static final String UPDATA_PHONE_NUM = UCENTER_API_ROOT + "sys/bindMobile";
	/**	获取个人信息 POST*/
	public static final String GET_USERINFO = UCENTER_API_ROOT + "user/getUserDetail";
	/**	获取所有省份 POST*/
	public static final String GET_ALL_PROVINCE = UCENTER_API_ROOT + "region/getAllProvince";
	/**	获取所有区市 POST*/
	public static final String GET_CITY_BY_PROVINCE_NO = UCENTER_API_ROOT + "region/getCityByProvinceNo";
	/**	用户提交反馈 POST*/
	public static final String POST_FEEDBACK = UCENTER_API_ROOT + "sys/feedback";
	/**	检查用户是否注册 POST */
	public static final String CHECK_USER_EXISTED = UCENTER_API_ROOT + "sys/checkUserName";
	/**	获取系统专家  */
	public static final String GET_SYSTEM_EXPERT = UCENTER_API_ROOT +"expert/getSystemExpert";
	
	/**	获取所有组织  */
	public static final String GET_ALL_ENTERPRISE_BYPAGE = UCENTER_API_ROOT + "ent/getPageEnts";
	/**	分页获取我的未读新闻  */
	public static final String GET_GROUP_LATESTNEWS = UCENTER_API_ROOT + "user/api/getLatestNews";
	
	/**	我所在的所有组织信息POST*/
	public static final String GET_GROUPS_BY_USER = UCENTER_API_ROOT +"exgroup/getAllGroupsByUser";
	/**	我末级所在组织信息POST*/
	public static final String GET_USER_ENTERPRISE= UCENTER_API_ROOT +"exgroup/getGroupsWithRootByUser";
	/**	移动企业详情  POST*/
	public static final String GET_GROUP_DETAIL = UCENTER_API_ROOT +"exgroup/getEntDetail";
	
	/**获取我用户的经历*/
	public static final String GET_USER_EXPERIENCE_LIST =UCENTER_API_ROOT+"experience/getUserExperienceList";
	/**	保存用户的经历 POST*/
	public static final String INSERT_USER_EXPERIENCE = UCENTER_API_ROOT + "experience/saveUserExperience";
	/**	删除用户的经历 */
	public static final String DELETE_USER_EXPERIENCE = UCENTER_API_ROOT+"experience/deleteUserExperience";
	/**获取用户的学历 */
	public static final String GET_USER_EDUCATION_LIST =UCENTER_API_ROOT+"education/getUserEducations";
	/**	保存用户的学历 POST*/
	public static final String INSERT_USER_EDUCATION = UCENTER_API_ROOT + "education/saveUserEducation";
	/**	删除用户的学历 */
	public static final String DELETE_USER_EDUCATION = UCENTER_API_ROOT+"education/delUserEducation";
	/**	获取用户的获奖列表 */
	public static final String GET_USER_AWARD_LIST = UCENTER_API_ROOT+"award/getAwardList";
	/**	保存用户的获奖 */
	public static final String SAVE_USER_AWARD = UCENTER_API_ROOT+"award/saveUserAward";
	/**	删除用户的获奖 */
	public static final String DELETE_USER_AWARD = UCENTER_API_ROOT+"award/deleteUserAward";
	/**	任意组织创建者点击‘设置创建新组织’ POST*/
	public static final String ADD_ENTERPRISE_GROUP = UCENTER_API_ROOT + "exuser/addEnterPriseGroup";
	/**	在组织下创建新的组织 POST*/
	public static final String ADD_SIMPLE_GROUP = UCENTER_API_ROOT + "exuser/addSimpleGroup";
	/**	某个组织的一级成员。***/
	public static final String GET_GROUP_USERS = UCENTER_API_ROOT+"exuser/getGroupUsers";
	/**	组织获取  成员信息（如果用户是成员，则同时获取用户在该组织的处于当前可用状态的 邮箱 联系方式。若未加入该组织，则获取其个人邮箱）。 */
	public static final String GET_MOILE_USER_STATE = UCENTER_API_ROOT + "exuser/getMoileUserState";
	/**	团队成员查找***/
	public static final String SEARCH_GROUP_USERS = UCENTER_API_ROOT+"exuser/searchGroupUsers";
	/**	修改用户 在组织中的备注***/
	public static final String SET_USER_REMARK = UCENTER_API_ROOT+"exuser/setUserRemark";
	/**	退出组织（主动离开）。不能退出根组织*/
	public static final String EXIT_GROUP = UCENTER_API_ROOT+"exuser/exitGroup";
	/**	新增管理员*/
	public static final String ADD_GROUP_ADMIN = UCENTER_API_ROOT+"exgroup/addGroupAdmin";
	/**更新撤销管理员*/
	public static final String DELETE_GROUP_ADMIN = UCENTER_API_ROOT+"exgroup/deleteGroupAdmin";
	/**	更改域名*/
	public static final String UPDATE_GROUP_URL = UCENTER_API_ROOT+"exgroup/updateGroupUrl";
	/**	更改域描述*/
	public static final String UPDATE_GROUP_DESC = UCENTER_API_ROOT+"exgroup/updateGroupDesc";
	
	/**	更改组织logo*/
	public static final String UPDATE_GROUP_LOGO = UCENTER_API_ROOT+"exgroup/updateGroupLogo";
	/**组织邀请团队成员*/
	public static final String ADD_GROUP_USER_BY_MOBILE= UCENTER_API_ROOT+"exuser/addGroupUserByMobile";
	/**直接添加团队成员*/
	public static final String ADD_GROUP_USER_DIRECTLY= UCENTER_API_ROOT+"exuser/addGroupUserDirectly";
	/**申请加入组织*/
	public static final String ADD_GROUP_APPLE= UCENTER_API_ROOT+"groupApply/addGroupApply";
	/**文件上传*/
	public static final String UPLOAD_IMAGE=CHANGEDIG_API_ROOT+"file/uploadFile";
	/**上传用户头像*/
	public static final String UPLOAD_USER_GRAPHICS=UCENTER_API_ROOT+"user/uploadImage";
	/**	组织获取 组织下所有团队成员	*/
	public static final String GET_GROUP_LIST=UCENTER_API_ROOT+"group/api/groupUserList";
	/**	我的好友	*/
	public static final String GET_FRIEND_LIST=UCENTER_API_ROOT+"user/api/friendList";
	
	/**	组好友 	*/
	public static final String GET_GROUP_FRIEND_LIST=UCENTER_API_ROOT+"common/api/groupAndFriend";
	/**	搜索好友	*/
	public static final String SEARCH_USER=UCENTER_API_ROOT+"user/api/search";
	/**	申请加好友	*/
	public static final String APPLY_FRIEND=UCENTER_API_ROOT+"user/api/applyAddFriend";
	/**	接受好友	*/
	public static final String AGREE_ADD_FRIEND=UCENTER_API_ROOT+"user/api/agreeAddFriend";
	/**	拒绝加好友 	*/
	public static final String REFUSE_ADD_FRIEND=UCENTER_API_ROOT+"user/api/refuseAddFriend";
	/**	删除好友 	*/
	public static final String DELETE_FRIEND=UCENTER_API_ROOT+"user/api/deleteFriend";
	/**	删除群 	*/
	public static final String DEL_GROUP_BYID=UCENTER_API_ROOT+"user/api/delGroupById";
	/**	群消息免打扰	*/
	public static final String GROUP_MSG_AVOID_NOISE  = "http://www.server.example/tj_sdk/index.php/group/api/getmsg";
	/**	群会话置顶	*/
	public static final String GROUP_MSG_ONTOP  = "http://www.server.example/tj_sdk/index.php/group/api/ontop";
	/**	好友消息免打扰	*/
	public static final String FRIEND_MSG_AVOID_NOISE  = UCENTER_API_ROOT+"user/api/setGetMsg";
	/**	好友会话置顶 	*/
	public static final String FRIEND_MSG_ONTOP  = UCENTER_API_ROOT+"user/api/setOnTop";
	/**	通过二维码扫码加群 \n userid */
	public static final String ADD_GROUP_BY_SCAN_CODE = "http://www.server.example/tj_sdk/index.php/group/api/addUserByQR";
	/**	组织 获取 组织信息 */
	public static final String GET_GROUP_DETAIL_NEW = UCENTER_API_ROOT+"group/api/groupDetail";
	
	/***************************** changedig 服务 *******************************/
	/**	获取频道 */
	public static final String GET_CHANNL_NEWS_APP = CHANGEDIG_API_ROOT+"news/home/channelNewsApp";
	/**	获取用户已selected频道列表	*/
	public static final String GET_SELCHANNELS = CHANGEDIG_API_ROOT+"news/userChannel/selChannels";
	/**	获取用户要删除selected频道列表	*/
	public static final String GET_UN_SEL_CHANNELS = CHANGEDIG_API_ROOT+"news/userChannel/unSelChannels";
	/**增加频道  频道id newsChannelId*/
	public static final String ADD_CHANNEL=CHANGEDIG_API_ROOT+"news/userChannel/addChannel";
	/**删除 频道  频道id newsChannelId*/
	public static final String DEL_CHANNEL = CHANGEDIG_API_ROOT+"news/userChannel/delChannel";
	/**	获取news内容	*/
	public static final String GET_USER_CHANNELS = CHANGEDIG_API_ROOT+"news/userChannel/userChannels";
	/**	获取组织用户原有频道*/
	public static final String GET_SELENTERPRISECHANNELS=CHANGEDIG_API_ROOT+"news/userChannel/selEnterpriseChannels";
	/**	增加组织获取组织原有默认频道集合*/
	public static final String ADD_DEFAULT_SELCHANNELS = CHANGEDIG_API_ROOT + "news/groupChannel/addDefaultChannel ";
	/**	资讯搜索	*/
	public static final String GET_NEWS_SEARCH = CHANGEDIG_API_ROOT+"news/search/searchApp";

	/**	首页轮播	*/
	public static final String GET_BANNERLIST = CHANGEDIG_API_ROOT+"news/banner/bannerList";
	/**	我的组织-企业 精选	*/
	public static final String GET_RECOMD_NEWS_APP = CHANGEDIG_API_ROOT+"news/home/recomdNewsApp";
	/**	我的组织 之  新闻资讯	*/
	public static final String GET_GROUP_RECOMD_NEWS_APP = CHANGEDIG_API_ROOT+"news/home/groupRecomdNewsApp";
	/**	个人首页-分享		*/
	public static final String GET_USERHOME_SHARE_LIST = CHANGEDIG_API_ROOT+"/project/story/userHomePageList";
	/**	创新：资讯详情	*/
	public static final String INFORMATION_DETAILS = CHANGEDIG_API_ROOT+"news/queryDetailApp";
	/**	创新：创建项目	*/
	public static final String CREATE_PROJECT_GROUP = CHANGEDIG_API_ROOT+"project/addGroupByProjectCode";
	/**	分享详情		*/
	public static final String PROJECT_DETAIL_STORY = CHANGEDIG_API_ROOT+"project/story/storyList";
	/**	创新：项目详情	*/
	public static final String PROJECT_DETAIL = CHANGEDIG_API_ROOT+"project/queryDetailApp";
	/**	创新：删除自己创建项目	*/
	public static final String DELETE_PROJECT = CHANGEDIG_API_ROOT+"project/delProject";
	/**	创新：删除别人创建项目	*/
	public static final String DELETE_PROJECT_BY_ID= CHANGEDIG_API_ROOT+"project/delGroupById";
	/**	创新：项目详情 之  留言	*/
	public static final String DETAIL_COMMENT_LIST = CHANGEDIG_API_ROOT+"comment/commentList";
	/**	创新：项目详情 之  回复留言	*/
	public static final String DETAIL_REPLY_LIST = CHANGEDIG_API_ROOT+"comment/replyList";
	/**	创新：添加留言	*/
	public static final String ADD_COMMENT = CHANGEDIG_API_ROOT+"comment/addComment";
	/**	创新：项目详情 之  留言点赞、踩	*/
	public static final String ADD_BEHVA = CHANGEDIG_API_ROOT+"behav/addBehva";
	/**	创新：删除留言	*/
	public static final String DEL_COMMENT = CHANGEDIG_API_ROOT+"comment/delComment";
	/**	创新：删除留言点赞、踩	*/
	public static final String DEL_BEHVA = CHANGEDIG_API_ROOT+"behav/delBehva";
	
	/**	分享列表	*/
	public static final String GET_SHARE_LIST = CHANGEDIG_API_ROOT+"project/story/shareList";
	/**	添加分享	*/
	public static final String ADD_SORY = CHANGEDIG_API_ROOT+"project/story/addStory";
	/**	删除分享	*/
	public static final String DEL_STORY = CHANGEDIG_API_ROOT+"project/story/delStory";
	/**	分享详情	*/
	public static final String STORY_DETAIL = CHANGEDIG_API_ROOT+"project/story/queryDetailApp";
	/**	热门列表	*/
	public static final String HOT_CREATION = CHANGEDIG_API_ROOT+"project/hotList";
	/**	创新：最新列表	*/
	public static final String GET_RENCEN_LIST = CHANGEDIG_API_ROOT+"project/rencentList";
	/**	创新：精选列表	*/
	public static final String GET_FINDRECOMMENDS = CHANGEDIG_API_ROOT+"project/findRecommends";
	/**	创新：分类列表	*/
	public static final String GET_CLASSIFY_LIST = CHANGEDIG_API_ROOT+"project/classify/listByParent";
	/**	创新：状态列表	*/
	public static final String GET_STATE = CHANGEDIG_API_ROOT+"project/getState";
	/**	创新：搜索结果	*/
	public static final String GET_PROJECT_SEARCH = CHANGEDIG_API_ROOT+"project/search";
	
	/**	创新：项目推荐	*/
	public static final String PROJECT_RECOMD = CHANGEDIG_API_ROOT+"project/projectRecomd";
	/**	创新：查询成员	*/
	public static final String SEARCH_EXPERT_LIST = CHANGEDIG_API_ROOT+"search/searchExpertList";
	/**	创新：添加项目专题企业列表	*/
	public static final String SEARCH_ENTER_USER_LIST = CHANGEDIG_API_ROOT+"search/searchEnterUserList";
	/**	搜索列表	*/
	public static final String SEARCH_LIST = CHANGEDIG_API_ROOT+"search/searchList";
	/**
	 * Creates an activity under ACTIVITY_API_ROOT. Segments under this root appear in several
	 * spellings across constants, such as activityinfo, activityInfo and ActivityInfo. Nothing in
	 * this class normalises case, so each value is exactly the text written. When an entry is
	 * copied or renamed, keep the spelling of the path segment as it stands rather than making it
	 * match a neighbour.
	 */
	public static final String PUBLISH_ACTIVITY = ACTIVITY_API_ROOT+"activityinfo/create";

	/**
	 * Lists demands pushed by an organisation. It sits under the api segment of the demand root,
	 * while most demand constants below use the app segment. Since DEMAND_API_ROOT ends in a
	 * slash, the result is the demand root followed by api/getDemandListByOrg with exactly one
	 * separator between them. The user-based list that follows uses the same segment and differs
	 * only in the last part of the path.
	 */
	public static final String GET_ENTERPRISE_PUSHED_DEMAND_LIST = DEMAND_API_ROOT + "api/getDemandListByOrg";
	/**	用户推送的需求列表	*/
	public static final String GET_USER_PUSHED_DEMAND_LIST = DEMAND_API_ROOT + "api/getDemandListByUser";
	/**
	 * Fetches one enterprise product from the changedig service. The final segment queryDetailApp
	 * is shared with the news, project, story, patent and paper detail constants, so only the
	 * enterprise/product prefix tells them apart. When searching for the right constant by its
	 * path, match the full relative path, not just its last segment.
	 */
	public static final String ENTERPRISE_PRODUCT_DETAIL = CHANGEDIG_API_ROOT+"enterprise/product/queryDetailApp";
	/**
	 * Lists enterprise products under the enterprise/product prefix of the changedig root. Its
	 * last segment, shareList, is the same one used for stories, patents, papers and projects. As
	 * with the detail constant above, only the prefix picks the resource type, so both constants
	 * must keep the same prefix to address the same area.
	 */
	public static final String ENTERPRISE_PRODUCT_LIST = CHANGEDIG_API_ROOT+"enterprise/product/shareList";
	/**
	 * Requests tags from the search area of the changedig root. It sits beside SEARCH_LIST and
	 * SEARCH_ALL_LIST, which share the search prefix and differ only in the final segment. A
	 * change to the search prefix therefore has to be made in each of these constants by hand,
	 * because no separate search root exists.
	 */
	public static final String SEARCH_TAGS = CHANGEDIG_API_ROOT+"search/tags";

	//项目关键词搜索
	public static final String SEARCH_ALL_LIST = CHANGEDIG_API_ROOT+"search/searchAllList";
	/**	创新：分享故事页头部	*/
	public static final String GET_HOME_LIST = CHANGEDIG_API_ROOT+"project/story/homeList";
	
	/**	分享页，添加项目列表	*/
	public static final String ADD_SORY_PROJECT_LIST = CHANGEDIG_API_ROOT+"project/story/projectListApp";
	
	/**	 * 关系 -- 获取粉丝列表 */
	public static final String GET_FANS_LIST = CHANGEDIG_API_ROOT+"fans/fansList";
	/**	 * 个人首页-关键属性 */
	public static final String GET_FOCUS_USER = CHANGEDIG_API_ROOT+"user/focus/focusUserList";
	/**	 * 个人首页-技术属性 */
	public static final String GET_FOCUS_PROJECT = CHANGEDIG_API_ROOT+"user/focus/focusProjectList";
	/**	 * 个人首页-组织属性 */
	public static final String GET_FOCUS_ENTERPRISE = CHANGEDIG_API_ROOT+"user/focus/focusEnterpriseList";
	/**	 * 个人首页-我的收藏 */
	public static final String GET_USER_COLLECTION_LIST = CHANGEDIG_API_ROOT+"user/collect/collectList";
	/**	 * 个人首页-我的收藏 -- 资讯*/
	public static final String GET_USER_COLLECTION_NEWS = CHANGEDIG_API_ROOT+"user/collect/collectNewsList";

	/**	收藏需求*/
	public static final String ADD_COLLECT = DEMAND_API_ROOT + "app/addCollect";
	/**	取消收藏需求*/
	public static final String CANCEL_COLLECT = DEMAND_API_ROOT + "app/cancelCollect";
	/**	我的收藏*/
	public static final String MY_COLLECT = DEMAND_API_ROOT + "app/myCollect";

	/**	个人首页		POST */
	public static final String PERSONAL_HOMEPAGE = CHANGEDIG_API_ROOT+"homePage/user";
	/**	新闻资讯-资讯详情分享 */
	public static final String SHARE_INFORMATION_H5 = "http://www.server.example/mShare/appDetails.html?code=";
	/**	个人首页分享 */
	public static final String SHARE_PERSONAL_HOMEPAGE_H5 = "http://www.server.example/mShare/appPersonPage.html?code=";
	/**	个人-掌上创新分享 */
	public static final String SHARE_PROJECT_H5 = "http://www.server.example/mShare/appProjectDetails.html?code=";
	/**	个人-故事分享 */
	public static final String SHARE_STORY_H5 = "http://www.server.example/mShare/appStoryDetails.html?code=";
	/**	创建企业须知 */
	public static final String SHARE_APP_CREATE_ENTERPRISP_NOTES = "http://www.server.example/mShare/appCreateEnterpriseNotes.html";
	/**	需求分享 */
	public static final String SHARE_IDEMAND_H5 = "http://www.server.example/demand/share.html?code=";
	/**	活动分享 */
	public static final String SHARE_ACTIVITION_H5 = "http://www.server.example/activity/Share/Index?type=1&code=";
	/**	活动报告分享 */
	public static final String SHARE_REPORT_H5 = "http://www.server.example/activity/Share/Index?type=2&code=";
	/**	产品分享 */
	public static final String SHARE_PRODUCT_H5 = "http://www.server.example/activity/Share/Index?type=3&code=";
	/**	网站政策 */
	public static final String GET_COPYRIGHT = "http://www.server.example/mShare/appcopyright.html";
	/**	服务协议 */
	public static final String GET_AGREEMNET = "http://www.server.example/mShare/appgreement.html";
	/**	名企动态-企业介绍(组织详情-企业动态) 分享*/
	public static final String SHARE_ENTERPRISE_HOMEPAGE_H5 = "http://www.server.example/mShare/appEnterprisePage.html?code=";
	/**	技术专利-专利详情分享 */
	public static final String SHARE_PATENT_H5 = "http://www.server.example/mShare/appPatentDetails.html?code=";
	/**	技术文献-文献详情分享 */
	public static final String SHARE_PAPER_H5 = "http://www.server.example/mShare/appPaperDetails.html?code=";
	/**	企业首页		POST */
	public static final String ENTERPRISE_HOMEPAGE = CHANGEDIG_API_ROOT+"homePage/enterprise";
	/**	名企动态-企业详情 新闻列表		POST */
	public static final String HOMEPAGE_NEWS_LIST = CHANGEDIG_API_ROOT+"homePage/newsApp";
	/**	名企动态-企业详情 活动列表		POST */
	public static final String ENTERPRISE_HOMEPAGE_ACTIVITY_LIST = ACTIVITY_API_ROOT+"activityinfo/publishlist";

	/*********************** 技术专利 增删改查  ************************************/
	/**	技术专利-我的技术专利	POST */
	public static final String GET_PATENT_SHARE_LIST = CHANGEDIG_API_ROOT+"patent/shareList";
	/**	技术专利-我的技术专利	POST */
	public static final String ADD_PATENT = CHANGEDIG_API_ROOT+"patent/addPatent";
	/**	技术专利-我的技术专利	POST */
	public static final String UPDATE_PATENT = CHANGEDIG_API_ROOT+"patent/updatePatent";
	/**	技术专利-我的技术专利	POST */
	public static final String DELETE_PATENT = CHANGEDIG_API_ROOT+"patent/delPatent";
	/**	技术专利-我的技术专利   编辑   POST */
	public static final String PATENT_UPDATE_DETAIL = CHANGEDIG_API_ROOT+"patent/queryPatent";
	/**	技术专利-我的技术专利   详情   POST */
	public static final String PATENT_DETAIL = CHANGEDIG_API_ROOT+"patent/queryDetailApp";
	/**	技术专利-我的技术专利   添加草稿   POST */
	public static final String ADD_DRAFT_PATENT = CHANGEDIG_API_ROOT+"patent/addDraftPatent";
	/**	技术专利-我的技术专利   更新草稿   POST */
	public static final String UPDATE_DRAFT_PATENT = CHANGEDIG_API_ROOT+"patent/updateDraftPatent";
	/** 科技文献 增删改查 */
	public static final String GET_PAPER_SHARE_LIST = CHANGEDIG_API_ROOT+"paper/shareList";
	/**
	 * Adds a paper through the paper area of the changedig root. The paper constants mirror the
	 * patent block above, with addPatent matching addPaper, updatePatent matching updatePaper and
	 * delPatent matching delPaper. This mirroring is how the two blocks line up, so a new
	 * operation added to one usually needs a matching constant in the other.
	 */
	public static final String ADD_PAPER = CHANGEDIG_API_ROOT+"paper/addPaper";
	/**
	 * Updates an existing paper. It is the counterpart of UPDATE_PATENT and, like it, is distinct
	 * from the draft update further down. The draft and non-draft forms are separate paths,
	 * updatePaper and updateDraftPaper, so a caller chooses between them by the constant it uses
	 * and not by a flag in the address.
	 */
	public static final String UPDATE_PAPER = CHANGEDIG_API_ROOT+"paper/updatePaper";
	/**
	 * Deletes a paper, using the shortened del form of the verb in the path, as DELETE_PATENT does
	 * with delPatent. The constant's name spells the word out but the path does not, so when
	 * checking names against paths, compare them by meaning rather than by text.
	 */
	public static final String DELETE_PAPER = CHANGEDIG_API_ROOT+"paper/delPaper";
	/**
	 * Loads a paper through queryPaper, the counterpart of PATENT_UPDATE_DETAIL. The patent block
	 * labels that path for editing. PAPER_DETAIL on the next line uses queryDetailApp instead, so
	 * the edit form and the detail view of a paper come from two different paths.
	 */
	public static final String PAPER_UPDATE_DETAIL = CHANGEDIG_API_ROOT+"paper/queryPaper";
	/**
	 * Loads a paper for the detail view through queryDetailApp under the paper prefix. It pairs
	 * with PAPER_UPDATE_DETAIL above in the same way PATENT_DETAIL pairs with
	 * PATENT_UPDATE_DETAIL. Keeping the two separate means a change to the edit path leaves this
	 * display path untouched.
	 */
	public static final String PAPER_DETAIL = CHANGEDIG_API_ROOT+"paper/queryDetailApp";
	
	/**
	 * Updates a paper saved as a draft, through updateDraftPaper. It is the counterpart of
	 * UPDATE_DRAFT_PATENT. This block lists update before add, which is the reverse of the patent
	 * block, but the order of declarations has no effect because each value is a standalone
	 * string.
	 */
	public static final String UPDATE_DRAFT_PAPER = CHANGEDIG_API_ROOT+"paper/updateDraftPaper";
	/**
	 * Adds a paper as a draft through addDraftPaper, next to the regular ADD_PAPER. The draft path
	 * and the normal add path are separate strings, so the choice between them lies only in which
	 * constant the caller picks.
	 */
	public static final String ADD_DRAFT_PAPER = CHANGEDIG_API_ROOT+"paper/addDraftPaper";
	/** 科技项目 增删改查*/
	public static final String GET_PROJECT_SHARE_LIST = CHANGEDIG_API_ROOT+"project/shareList";
	/**
	 * Adds a project through project/addProject under the changedig root. The project area already
	 * holds many constants defined earlier, such as hot, recent, search and detail lists. All of
	 * them share the same project prefix, so a move of that prefix affects the earlier block as
	 * well as this one.
	 */
	public static final String ADD_PROJECT = CHANGEDIG_API_ROOT+"project/addProject";
	/**
	 * Updates a project. This block has no delete constant of its own; deletion elsewhere in the
	 * class goes through DELETE_PROJECT, with project/delProject, and DELETE_PROJECT_BY_ID, with
	 * project/delGroupById. Those two remain the delete counterparts for this create and update
	 * pair.
	 */
	public static final String UPDATE_PROJECT = CHANGEDIG_API_ROOT+"project/updateProject";
	/**
	 * Loads a project through queryProject, mirroring queryPatent and queryPaper for the edit
	 * form. The earlier PROJECT_DETAIL uses project/queryDetailApp for the detail view. Under the
	 * same project prefix, these two paths differ only in their last segment.
	 */
	public static final String PROJECT_UPDATE_DETAIL = CHANGEDIG_API_ROOT+"project/queryProject";
	
	/**
	 * Updates a project saved as a draft, mirroring UPDATE_DRAFT_PATENT and UPDATE_DRAFT_PAPER.
	 * All three draft blocks keep the pattern of the action, then Draft, then the resource name,
	 * which lets one be found from another by swapping the resource word.
	 */
	public static final String UPDATE_DRAFT_PROJECT = CHANGEDIG_API_ROOT+"project/updateDraftProject";
	/**
	 * Adds a project as a draft through addDraftProject, completing the same four-part pattern of
	 * add, update, add draft and update draft that the patent and paper blocks follow.
	 */
	public static final String ADD_DRAFT_PROJECT = CHANGEDIG_API_ROOT+"project/addDraftProject";
	/**	查询专家 */
	public static final String QUERT_EXPERT = UCENTER_API_ROOT+"expert/queryExpert";
	/*************************** 活动  分享  spilt *************************/
	/**	活动-分享-首页 */
	public static final String GET_ACTIVITY_COLLECTION_LIST = ACTIVITY_API_ROOT+"Collection/Applist";
	/**	活动-分享-拟邀请嘉宾 */
	public static final String GET_EXPERT_LIST = ACTIVITY_API_ROOT+"Expert/Create";
	/**	活动-分享-我的活动 */
	public static final String ORGANISERS_ACTIVITION_LIST = ACTIVITY_API_ROOT+"ActivityInfo/Manage";
	
	
	/**	活动-搜索状态-自己创建的活动 */
	public static final String GET_ACTIVITY_INFO_SEARCH = ACTIVITY_API_ROOT+"ActivityInfo/Search";
	
	/**	活动-分享-确认与修改 */
	public static final String SIGN_UP = ACTIVITY_API_ROOT+"Signup/Create";
	/**	活动-分享-拟邀请嘉宾(组织者) */
	public static final String ORGANISERS_GUEST_LIST = ACTIVITY_API_ROOT+"Expert/Manage";
	
	/**	活动-分享-修改报名信息 */
	public static final String EDIT_SIGN_UP_DETAIL = ACTIVITY_API_ROOT+"signup/edit";
	/**	活动-分享-签到 表单 */
	public static final String SIGN_UP_CONFIG = ACTIVITY_API_ROOT+"Signup/GetConfig";
	/**	活动-分享-运营改变活动状态 */
	public static final String USER_OPERATION = ACTIVITY_API_ROOT+"ActivityInfo/Operation";
	
	/********************  门户接口  *********************************/
	public static final String KJBD_HOME = CHANGEDIG_API_ROOT+"portal/home";
	/**
	 * Portal page for an enterprise, the sibling of KJBD_HOME above. Both sit under the portal
	 * prefix of the changedig root and differ only in the final segment, home versus
	 * enterpriseHome.
	 */
	public static final String ENTERPRISE_HOME = CHANGEDIG_API_ROOT+"portal/enterpriseHome";
	
	/** 项目图谱 H5 */
	public static final String PROJECT_MAP_H5 = "http://www.server.example/singlePage.html#/projectTopo/";

	/*********************** 需求与方案 *******************************/
	/*********************** 需求与方案 需求*******************************/
	/**	首页 GET/POST*/
	public static final String GET_DEMAND_HOME = DEMAND_API_ROOT+"app/index";
	/**	已推送的需求   详情	GET/POST*/
	public static final String GET_DEMAND_DETAILS = DEMAND_API_ROOT+"app/detail";
	/**	已关联的需求删除	GET/POST*/
	public static final String DELETE_REL_DEMAND = DEMAND_API_ROOT+"app/reldemand/delete";
	/**	已推送的需求列表	GET/POST*/
	public static final String GET_PUSHED_DEMAND_LIST = DEMAND_API_ROOT+"app/my";
	
	/**	需求接受者设置方案推荐接口	GET/POST*/
	public static final String MANAGE_RECOMMEND = DEMAND_API_ROOT+"manage/recommend/submit/app";
	/**	我已接受的需求列表	GET/POST*/
	public static final String REL_DEMAND_LIST = DEMAND_API_ROOT+"app/relDemand";
	/**	推送需求	GET/POST*/
	public static final String PUSH_DEMAND = DEMAND_API_ROOT+"app/create";
	/**	编辑需求  详情	GET/POST*/
	public static final String GET_DEMAND_EDIT_DETAIL = DEMAND_API_ROOT+"app/edit";
	/**	编辑需求  提交	GET/POST*/
	public static final String UPDATE_DEMAND = DEMAND_API_ROOT+"app/edit/submit";


	/*********************** 需求与方案 方案*******************************/
	/**	接受的需求列表	GET/POST*/
	public static final String GET_PULLED_SCHEME_LIST = DEMAND_API_ROOT+"app/solution/recieve";
	/**	已推送的方案列表	GET/POST*/
	public static final String GET_PUSHED_SCHEME_LIST = DEMAND_API_ROOT+"app/solution/my";
	/**	删除已接受的方案列表条目	GET/POST*/
	public static final String DELETE_PULLED_SCHEME_ITEM = DEMAND_API_ROOT+"app/solution/recieve/delete";
	/**	删除已推送的需求列表条目	GET/POST*/
	public static final String DELETE_PUSHED_DEMAND_ITEM = DEMAND_API_ROOT+"app/delete";
	/**	删除已推送的方案列表条目	GET/POST*/
	public static final String DELETE_PUSHED_SCHEME_ITEM = DEMAND_API_ROOT+"app/solution/delete";
	/**	接受方案的方案详情	GET/POST*/
	public static final String GET_SCHEME_DETAILS = DEMAND_API_ROOT+"app/solution/detail";
	/**	提交方案	GET/POST*/
	public static final String PUSH_SCHEME = DEMAND_API_ROOT+"app/solution/create";
	/**	确定采纳并标记方案是否最优时提交接口	GET/POST*/
	public static final String SELECT_SCHEME = DEMAND_API_ROOT+"app/solution/choise";
	/**	编辑方案详情	GET/POST*/
	public static final String GET_SCHEME_EDIT_DETAIL = DEMAND_API_ROOT+"app/solution/edit/detail";
	/**	确定采纳并标记方案是否最优时提交接口 POST*/
	public static final String PUSH_SELECT_SCHEME = DEMAND_API_ROOT+"app/solution/choise/submit";

	
	/********************  应用市场  *******************************/
	public static final String ENTERPRISE_APP = UCENTER_API_ROOT+"app/customApps";
	/**
	 * Adds an app to a group in the app area of the user-service root. ENTERPRISE_APP above uses
	 * the customApps path of that same area, and DELETE_ENTERPRISE_APP follows with the matching
	 * deleteGroupApp path.
	 */
	public static final String ADD_ENTERPRISE_APP = UCENTER_API_ROOT+"app/addGroupApp";
	/**
	 * Removes an app from a group, the reverse of ADD_ENTERPRISE_APP. Both use the user-service
	 * root rather than the changedig root, so a change to UCENTER_API_ROOT moves all three app
	 * market constants together.
	 */
	public static final String DELETE_ENTERPRISE_APP = UCENTER_API_ROOT+"app/deleteGroupApp";


	//草稿箱
	/**	保存           */
	public static final String SAVE_DEMAND_DRAFT = DEMAND_API_ROOT+"app/saveDraft";
	/**	草稿详情           */
	public static final String GET_DRAFT_DETAIL = DEMAND_API_ROOT+"app/draftDetail";
	/**	删除草稿           */
	public static final String DELETE_DEMAND_DRAFT = DEMAND_API_ROOT+"app/draft/delete";


	/*************************  版本更新   *****************/
	public static final String APP_VERSION_UPDATE = CHANGEDIG_API_ROOT+"version/lastVersion";
	
/****************************您的产品分享***************************/
	/** 活动详情 */
	public static final String ACTIVITY_DETAIL = ACTIVITY_API_ROOT+"activityInfo/detail";
	/** 活动详情-嘉宾列表 */
	public static final String ACTIVITY_DETAIL_GUEST = ACTIVITY_API_ROOT+"expert/list";
	/** 活动详情-报名列表 */
	public static final String ACTIVITY_DETAIL_JOIN = ACTIVITY_API_ROOT+"signup/list";
	/** 活动详情-产品列表 */
	public static final String ACTIVITY_DETAIL_PRODUCT = ACTIVITY_API_ROOT+"product/list";
	/** 删除活动 */
	public static final String ACTIVITY_DELETE = ACTIVITY_API_ROOT+"activityInfo/delete";
	/** 发布编辑活动 */
	public static final String ACTIVITY_EDIT = ACTIVITY_API_ROOT+"activityinfo/edit";
	/** 活动详情编辑 */
	public static final String ACTIVITY_EDIT_DETAIL = ACTIVITY_API_ROOT+"activityinfo/editdetail";
	/** 活动已经由专家邀约 */
	public static final String IS_ACtIVItY_GUEST = ACTIVITY_API_ROOT+"expert/edit";
	/** 确认邀约专家名单 */
	public static final String INVITE_GUEST = ACTIVITY_API_ROOT+"expert/create";
	/** 教授专家   分享列表 */
	public static final String MY_GUEST_LIST = ACTIVITY_API_ROOT+"expert/myInvited";
	/** 邀约专家名单 */
	public static final String INVITE_EXPERT_LIST = UCENTER_API_ROOT+"expert/getSystemExpert";
	/** 根据报名ID获取报名详情 */
	public static final String SIGN_UP_DETAIL = ACTIVITY_API_ROOT+"signup/detail";
	/** 查询参加列表 */
	public static final String MY_JOIN_LIST = ACTIVITY_API_ROOT+"signup/mylist";
	/** 确认报名者是否要从活动列表中移除 */
	public static final String SIGN_UP_CHECK = ACTIVITY_API_ROOT+"signup/check";
	/** 个人首页展示活动 */
	public static final String MY_HOME_PAGE_ACTIVITY_LIST = ACTIVITY_API_ROOT+"expert/HomeExpertList";
	/** 获取活动列表信息 */
	public static final String ACTIVITY_LIST = ACTIVITY_API_ROOT+"activityinfo/list";
	/** 提交专家课件 */
	public static final String CHECK_COURSEWARE = ACTIVITY_API_ROOT+"expertattach/edit";
	/** 嘉宾课件列表 */
	public static final String PERSONAL_COURSEWARE_LIST = ACTIVITY_API_ROOT+"ExpertAttach/MyList";
	
	/** 活动课件列表 */
	public static final String ORGANISERS_COURSEWARE_LIST = ACTIVITY_API_ROOT+"ExpertAttach/Manage";
	/** 课件详情 */
	public static final String ORGANISERS_COURSEWARE_DETAILS = ACTIVITY_API_ROOT+"ExpertAttach/Detail";
	/** 提交专家课件 */
	public static final String UPLOAD_REPORT = ACTIVITY_API_ROOT+"report/create";
	/** 编辑专家课件或是报告 */
	public static final String EDIT_REPORT = ACTIVITY_API_ROOT+"report/edit";
	/** 删除专家课件 */
	public static final String DELETE_REPORT = ACTIVITY_API_ROOT+"report/delete";
	/** 课件报告列表 */
	public static final String REPORT_LIST = ACTIVITY_API_ROOT+"report/list";
	/** 课件报告详情 */
	public static final String REPORT_DETAIL = ACTIVITY_API_ROOT+"report/detail";
	/** 删除核对课件 */
	public static final String CHECK_REPORT = ACTIVITY_API_ROOT+"report/check";
	/** 活动提前结束接口 */
	public static final String ACTIVITY_ADVANCED_OVER = ACTIVITY_API_ROOT+"activityinfo/setend";
	/** 嘉宾提交分享列表 */
	public static final String USER_REPORT_LIST = ACTIVITY_API_ROOT+"report/myList";
	/** 管理员查看的所有分享列表 */
	public static final String MANAGE_REPORT_LIST = ACTIVITY_API_ROOT+"report/manage";
	/** 创建产品节点 */
	public static final String PRODUCT_CREATE = ACTIVITY_API_ROOT+"product/create";
	/** 产品列表 */
	public static final String PRODUCT_MANAGE = ACTIVITY_API_ROOT+"product/manage";
	/** 产品状态 */
	public static final String CHECK_PRODUCT = ACTIVITY_API_ROOT+"product/check";
	/** 产品编辑 */
	public static final String PRODUCT_EDIT = ACTIVITY_API_ROOT+"product/edit";
	/** 删除产品 */
	public static final String DELETE_PRODUCT = ACTIVITY_API_ROOT+"product/delete";
	/** 产品详情 */
	public static final String PRODUCT_DETAIL = ACTIVITY_API_ROOT+"product/detail";
	/** 获取企业信息 */
	public static final String GET_ENTERPRISE_LIST = ACTIVITY_API_ROOT+"product/GetEnterpriseList";
	
	/** 报名管理列表 */
	public static final String SIGN_UP_MANAGE = ACTIVITY_API_ROOT+"signup/manage";

}
