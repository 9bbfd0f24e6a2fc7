/*
 * Groups numeric and string codes into nested interfaces, one per kind of value, such as
 * behaviors, object types, group types, review states and roles. Interface fields are implicitly
 * public static final constants and are inlined into callers at compile time. The same number
 * means different things in different interfaces, so read a value with the interface that produced
 * it.
 */
package com.dravenex.kejibeidou.constant;

public class CommonType {
	
	// 收藏操作状态
	public interface BehavState {
		int STATE_NO = 0;
		int STATE_HAVE = 1;
	}
		
	// 收藏行为操作类型
	public interface OpType {
		int BEHAVA_LIKE = 1; // 点赞
		int BEHAVA_COLLECT = 2; // 收藏
		int BEHAVA_FOCUS = 4; // 关注
		int BEHAVA_READ = 3; // 阅读
		int BEHAVA_DEL = 6; // 删除
        int BEHAVA_DOWNLOAD = 7;
		int BEHAVA_INTREST = 8; //兴趣
		/**
		 * Share codes run from 51 to 56, one per share target, apart from the single-digit
		 * behavior codes, so a range check of 51 to 56 separates shares from other behaviors.
		 */
		int BEHAVA_SHARE_CHANGEDIG = 51;
		int BEHAVA_SHARE_QQ_FRIEND =52;
		int BEHAVA_SHARE_QQ_ZONE = 53;
		int BEHAVA_SHARE_WECHAT_FRIEND = 54;
		int BEHAVA_SHARE_WECHAT_ZONE = 55;
		int BEHAVA_SHARE_WEIBO = 56;
		
	}
	
	// 收藏对象类型
	public interface CollectiontType {
		int PROJECT = 1;
		int PAPER = 2;
		int PATENT = 3;
	}
	
	// 是否公开
	public interface ScopeType {
		int SCOPE_ALL = 0;
        int SCOPE_EMCC = 1;
        int SCOPE_ENTERPRISE = 2;
	}
	
	// 性别类型
	public interface Sex{
		int MAN = 1;
        int WOMEN = 2;
	}
	
	// 群组类型
	public interface GroupType{
		/**
		 * Group types are strings, not ints, so they must be compared with equals rather than ==;
		 * "99" stands apart from the numbered kinds 1 to 5.
		 */
		String ENTERPRISE_GROUP = "1";
        String STAFF_GROUP = "2";
        String PROJECT_GROUP = "3";
        String DEMAND_GROUP = "4";
        String ACTIVITY_GROUP = "5";
        String COMMON_GROUP = "99";

	}
	
	// 成员状态
	public interface GroupAuthenticationState{
		int NO_AUTHENTICATION = 0;
		int AUTHENTICATED = 1;
	}
	
	// 审核状态
	public interface GroupApplyState{
        /**
         * Here WAIT_CHECK is 0, while CheckState below starts WAIT_CHECK at 1 and has no
         * NOW_CHECK; a state of 1 means checking in progress here but waiting there.
         */
        int WAIT_CHECK = 0;
        int NOW_CHECK = 1;
        int VIA_CHECK = 2;
        int DISCARD_CHECK = 3;
	}
	
	// 创建
	public interface CreateState{
		int CREATE_NO = 0;
		int CREATE_YES = 1;
	}
	
	// 管理
	public interface ManageState{
		int MANAGE_NO = 0;
		int MANAGE_YES = 1;
	}
	
	// 账号状态
	public interface AccountStatus{
		int CLOSE = 0; // 关闭
		int NONACTIVATED = 1; // 未激活
		int USING = 2; // 正常
		int UNREGISTERED = 3; // 未注册（从未登录）
	}
	
	// 好友状态
	public interface FriendState{
		int FRIEND_NO = 0; // 否
		int FRIEND_YES = 1; // 是
	}
	
	// 审核状态
	public interface CheckState{
        int WAIT_CHECK = 1;
        int VIA_CHECK = 2;
        int DISCARD_CHECK = 3;
        int DRAFT_CHECK = 9;
	}
	
	// 退出群组
	public interface ExitGroupType{
		int INITIATIVE_EXIT = 1;
		int BY_EXIT = 2;
	}
	
	// 搜索类型
	public interface SearchType{
		int SEARCH_PROJECT = 1;//项目
		int SEARCH_PAPER = 2;//论文
		int SEARCH_PAPENT = 3;//专利
		int SEARCH_INFORMATION = 4;//资讯
		int SEARCH_DEMAND = 5;//需求
		int SEARCH_ENTERPRISE = 7;//企业
		int SEARCH_PERSON = 8;//个人
		int SEARCH_PROJECT_STORY = 11;
        int SEARCH_ACTIVITY = 21;//活动
        /**
         * Report 211 and product 212 extend the activity code 21 with one more digit, and expert
         * 81 extends person 8 the same way.
         */
        int SEARCH_REPORT = 211;//路演
        int SEARCH_PRODUCT = 212;//创新
        int SEARCH_EXPERT = 81;//专家
	}
	
	// 用户身份，0,普通用户，1,企业管理员，2,企业普通用户（待审核）
	public interface IdentityType {
	    int NORMAL_USER = 0;
	    int ENTERPRISE_ADMIN = 1;
	    int ENTERPRISE_USER = 2;
	}
	
	//资讯跳转类型
	public interface RelatedType {
		int NEWS_OLD = 0; //资讯跳转类型，0,普通资讯无跳转
		int PROJECT = 1; //资讯跳转类型，1,项目
		int PAPER = 2; //资讯跳转类型，2,论文
		int PATENT = 3; //资讯跳转类型，3,专利
		int NEWS = 4; //资讯跳转类型，4,资讯
		int DEMAND = 5; //资讯跳转类型，5,需求
		/**
		 * REQUIRE shares the value 5 with DEMAND, so a switch over these codes can use only one of
		 * them as a case label, and both reach the same branch.
		 */
		int REQUIRE = 5; //需求
		int COMMENT = 6; //评论
		int ENTERPRISE = 7; //资讯跳转类型，7,企业主页
		int USER = 8; //用户主页
		int BANNER = 9; //资讯跳转类型，9,banner页面
        int ADVERT = 10;
        int PROJECT_STORY = 11;
        int ACTIVITY = 21;
        int SCHEME_CREATE = 22;
        int SCHEME_SELECT = 23;

    }
	
	//成果类型
	public interface PageType {
		int PERSONAL = 0; //个人成果
		int SPONSOR = 1; //发起人成果
	}
	
	//用户身份type
	public interface DemandIdentityType {
		int ROOT_EMCC_ADMINISTRATOR = 1; //系统管理员
		int ENTERPRISE_EMCC_ADMINISTRATOR = 2; //企业管理员
		int ENTERPRISE_MEMBER_ADMINISTRATOR = 3; //企业成员管理员
		int EXPERT_ADMINISTRATOR = 4; //专家管理员
		int EMCC_USER = 5; //EMCC用户
		int CALLER = 9; //登录用户，包含未登录游客
	}
	
	public interface FragmentShowState {
		int CHECKING = 1; //审核中
		int CHECKED = 2; //已通过
		int REFUSEED = 3; //未通过
	}
	
	public interface BannerType {
		
		public interface Click {
            /**
             * Banner clicks start at 0 for news, whereas RelatedType uses 0 for no jump; here no
             * jump is 99.
             */
            int NEWS = 0; //资讯
            int PROJECT = 1;
            int WEB = 2;
            int ACTIVITY = 3;
            int DEMAND = 4;
            int NO_CLICK = 99;//不能跳转
        }
		
		public interface Request {
			/**
			 * Kept as strings so leading zeros survive, as in "0101"; written as a Java int
			 * literal, 0101 would be read as octal 65.
			 */
			String INFORMATION_RECOMMEND = "1"; //系统推荐资讯
			String OPEN_CREATION = "0101"; //公开创新
			String APPLICATION = "0002"; //应用平台
			String DEMAND = "0501"; //提出需求
			String ACTIVITY = "2101";
			String REPORT = "2102";

		}
	}
	
	public interface AddressFriendStatus {
		int FRIEND = 1; //好友
		int ENTERPRISE_CONTACTS = 2; //企业通讯录
		int MOBILE_PHONE = 3; //手机通讯录
	}
	
	//栏目
	public interface ColumnType {
        int ACTIVITION = 0;
        int PRODUCT = 1;
        int REPORT = 2;
		int GUEST = 3;

    }
	
	//操作类型：0-收藏；1-点赞
	public interface OperationType {
		/**
		 * Collect is 0 here but 2 in OpType, while like is 1 in both, so a collect code is not
		 * interchangeable between the two tables.
		 */
		int BEHAVA_COLLECT = 0; // 收藏
		int BEHAVA_LIKE = 1; // 点赞

	}
}
