/*
 * Callback through which the member grid reports which member was tapped.
 */
package com.sx.gymlink.ui.home.league;

public interface LookMemberInterface {
    void lookMember(MemberInfo memberInfo);

}
