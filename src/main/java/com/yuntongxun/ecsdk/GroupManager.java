package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.AckOption;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.im.ForbidSpeakOption;

import java.util.List;

/**
 * Group operations are asynchronous; each result, including failures, arrives through the listener
 * passed in as an ECError plus the affected data.
 */
public interface GroupManager {
	
	/**
	 * 创群
	 * @param eCGroup  所要创建的群组
	 * @param listener  创建群组是否成功回调
	 */
	public void createGroup(ECGroup eCGroup,CreateGroupListener listener); 
	
	/**
	 * 修改群资料
	 * @param eCGroup   群组实体类
	 * @param listener   返回处理结果
	 */
	public void modifyGroup(ECGroup eCGroup,ModifyGroupListener listener);
	
	/**
	 * 设置群消息接收类型
	 * @param  eCGroupOption 群组选项
	 * @param listener  返回处理结果
	 */
	public void setGroupMessageOption(ECGroupOption eCGroupOption,SetGroupMessageOptionListener listener);
	
	/**
	 * 解散群
	 * @param groupId  群组的ID
	 * @param listener  返回处理结果
	 */
	public void deleteGroup(String groupId,DeleteGroupListener listener);
	
	/**
	 * 申请加群
	 * @param groupId  群组的ID
	 * @param declared  申明
	 * @param listener  返回处理结果
	 */
	public void joinGroup(String groupId,String declared,JoinGroupListener listener);
	
	/**
	 * 退群
	 * @param groupId  群组的ID
	 * @param listener  返回处理结果
	 */
	public void quitGroup (String groupId,QuitGroupListener listener);
	
	/**
	 * 邀请好友入群
	 * @param groupId  群组的ID
	 * @param declared  申明
	 * @param memberArry  成员列表
	 * @listener  返回处理结果
	 */
	public void inviteJoinGroup(String groupId,String declared ,String[] memberArry ,int confirm,InviteJoinGroupListener listener);
	
	/**
	 * 删除群成员
	 * @param groupId  群组的ID
	 * @param member  被删除的群成员id
	 * @listener  返回处理结果
	 */
	public void deleteGroupMember(String groupId,String member, DeleteGroupMembersListener listener);
	
	/**
	 * 查询群成员
	 * @param  groupId  群组的ID
	 * @param  listener 返回处理结果
	 */
	public void queryGroupMembers(String groupId,QueryGroupMembersListener listener);
	
	
	/**
	 * 分页查询群成员
	 * @param  groupId  群组的ID
	 * @param  version 版本号.
	 * @param  size 查询条数 
	 * @param  listener 返回处理结果
	 */
	public void queryGroupMembers(String groupId,String version,int size,QueryGroupMembersListener listener);
	
	
	/**
	 * 查询名片
	 * @param groupId  群组的ID
	 * @param member  成员ID
	 * @param listener  返回处理结果
	 */
	public void queryMemberCard(String groupId,String member,QueryMemberCardListener listener);
	
	/**
	 * 修改名片
	 * @param ecGroupMember  群成员名片
	 * @param listener  返回处理结果
	 */
	public void modifyMemberCard(ECGroupMember ecGroupMember,ModifyMemberCardListener listener);
	
	/**
	 * 拉取群详情
	 * @param groupId  群组id
	 * @listener 返回处理结果
	 */
	public void getGroupDetail(String groupId,GroupDetailListener listener);
	
	/**
	 * 查询自己参与或管理的群列表
	 */
	public void queryOwnGroups(QueryOwnGroupsListener listener);
	
	/**
	 * 查询自己参与或管理的群列表
	 * @param  version 版本号.
	 * @param  size 查询条数
	 * @listener 返回处理结果
	 */
	public void queryOwnGroups(String version,int size,QueryOwnGroupsListener listener);
	
	/**
	 * 处理进群申请或邀请
	 * @param  groupId  群组的ID
	 * @param  applyMember  申请人或被邀请人
	 * @param  ackOption  处理策略
	 * @listener  返回处理结果
	 */
	public void ackJoinGroupRequest(String groupId,String applyMember,AckOption ackOption,AckJoinGroupListener listener);
	
	/**
	 * 邀请入群请求确认返回
	 * @param groupId 群组的ID
	 * @param  ackOption  处理策略
	 * @param  confirmer  确认人
	 */
	public void ackInviteJoinGroupRequest(String groupId,AckOption ackOption,String confirmer,AckInviteJoinGroupListener listener);
	
	
	/**
	 * 设置禁言
	 * @param groupId 群组的ID
	 * @param member  成员id
	 * @param forbidOption  禁言操作（是否禁言） 
	 * @listener 返回处理结果
	 */
	public void forbidMemberSpeakStatus(String groupId,String member,ForbidSpeakOption forbidOption,ForbidMemberSpeakListener listener);
	
	/**
	 * 搜索公开群
	 * @param  eCGroupMatch  群组
	 * @listener 返回处理结果 
	 */
	public void searchPublicGroups(ECGroupMatch eCGroupMatch,SearchPublicGroupsListener listener);
	
	
	
	
	
	/**
	 * 邀请入群请求确认回调
	 * */
	
    public interface AckInviteJoinGroupListener extends Callbacks.BaseListener{
		
		/**
		 * 邀请入群请求确认回调接口
		 * @groupId  群组ID
		 */
    	
		public void onAckInviteJoinGroupRequestComplete(ECError error,String groupId);
	}
	
	
	
	/**
	 * 设置群消息是否提示回调
	 */
	public interface SetGroupMessageOptionListener extends Callbacks.BaseListener {

		/**
		 * 设置群消息是否提示回调接口
		 */
		public void onSetGroupMessageOptionComplete(ECError error,String groutId);
		
	}
	
	
	
	/**
	 * 设置禁言回调
	 */
	public interface ForbidMemberSpeakListener extends Callbacks.BaseListener {
		
		/**
		 * 设置禁言回调接口
		 */
	    public void onForbidMemberSpeakStatusComplete(ECError error,String member,String option);
	
}
	
	
	
	/**
	 * 处理进群申请或邀请回调
	 */
	public interface AckJoinGroupListener extends Callbacks.BaseListener {

		/**
		 * 处理进群申请或邀请回调接口
		 */
		public void onAckJoinGroupRequestComplete(ECError error,String groutId,String status);
	}
	
	
	
	/**
	 * 获取所有公开群回调
	 */
	public interface GetAllPublicGroupsListener extends Callbacks.BaseListener {

		/**
		 * 获取所有公开群回调接口
		 */
		public void onGetAllPublicGroupsComplete(ECError error,List<ECGroup> list);
	}
	
	
	
	/**
	 * 搜索公开群回调
	 */
	public interface SearchPublicGroupsListener extends Callbacks.BaseListener {


		/**
		 * 搜索公开群
		 */
		public void onSearchPublicGroupsComplete(ECError error,List<ECGroup> list);
	}
	
	
	
	
	/**
	 * 查询某一个群成员的名片回调
	 */
	public interface QueryMemberCardListener extends Callbacks.BaseListener {

		/**
		 * 查询某一个群成员的名片回调接口
		 */
		public void onQueryMemberCardComplete(ECError error,ECGroupMember eCGroupMember);
	}
	
	
	
	/**
	 * 修改名片回调
	 */
	public interface ModifyMemberCardListener extends Callbacks.BaseListener {
		
		/**
		 * 修改名片回调接口
		 */
		public void onModifyMemberCardComplete(ECError error,ECGroupMember eCGroupMember);
	}
	
	
	
	/**
	 * 邀请成员回调
	 */
	public interface InviteJoinGroupListener extends Callbacks.BaseListener {
		
          /**
           * 邀请成员回调接口
           * @parem memberId 被邀请的人
           */
		public void onInviteJoinGroupComplete(ECError error,String groupId, String[] memberId);
	}
	
	
	
	/**
	 * 创群接口回调
	 */
	public interface CreateGroupListener extends Callbacks.BaseListener {

		/**
		 * 创群接口回调接口方法
		 * 
		 * @param eCGroup 
		 * 		  创建后的群组信息
		 */
		public void onCreateGroupComplete(ECError eCError, ECGroup eCGroup);
	}
	
	
	
	/**
	 * 删除群成员回调
	 */
	public interface DeleteGroupMembersListener extends Callbacks.BaseListener {

		/**
		 * 删除群成员回调接口方法
		 */
		public void onDeleteGroupMembersComplete(ECError error,String groupId,String member);
	}
	
	
	/**
	 * Answers both queryOwnGroups overloads; the paged form takes a version and a size, the plain
	 * form takes neither.
	 */
	public interface QueryOwnGroupsListener extends Callbacks.BaseListener {

		/**
		 * 查询自己参与或管理的群列表回调接口
		 */
		public void onQueryOwnGroupsComplete(ECError error,List<ECGroup> groupList);
	}
	
	
	
	/**
	 * 查询群组详情回调
	 */
	public interface GroupDetailListener extends Callbacks.BaseListener {
         
		/**
		 * 查询群组详情回调接口
		 */
		public void onGetGroupDetailComplete(ECError error,ECGroup eCGroup);
	}
	
	
	
	/**
	 * 查询群成员回调
	 */
	public interface QueryGroupMembersListener extends Callbacks.BaseListener {

		/**
		 * 查询群成员回调接口
		 */
		public void onQueryGroupMembersComplete(ECError error,List<ECGroupMember> list);
	}
	
	
	
	/**
	 * 退群接口回调
	 */
	public interface QuitGroupListener extends Callbacks.BaseListener {

		/**
		 * 退群接口回调接口方法
		 */
		public void onQuitGroupComplete(ECError error,String groupId);
	}
	
	
	
	/**
	 * 修改群资料接口回调
	 */
	public interface ModifyGroupListener extends Callbacks.BaseListener {

		/**
		 * 修改群资料回调接口
		 */
		public void onModifyGroupComplete(ECError error,ECGroup eCGroup);
	}
	
	
	
	/**
	 * 解散群接口回调
	 */
	public interface DeleteGroupListener extends Callbacks.BaseListener {

		/**
		 * 解散群接口回调接口方法
		 */
		public void onDeleteGroupComplete(ECError error,String groupId);
	}
	
	
	/**
	 * Completion of a join request; depending on the group, success may mean the application was
	 * only submitted, with acceptance arriving later.
	 */
	public interface JoinGroupListener extends Callbacks.BaseListener {

		/**
		 * 申请加群回调接口方法
		 */
		public void onJoinGroupComplete(ECError error,String groupId);
	}
}
