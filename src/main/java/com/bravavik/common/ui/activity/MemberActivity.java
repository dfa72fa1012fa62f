package com.bravavik.common.ui.activity;

/**
 * A member of a lock other than the I10M series ("ITEM", "device_id" the lock or its child
 * device): the same page as AddMemberActivity.
 */
public class MemberActivity extends AddMemberActivity {
}
