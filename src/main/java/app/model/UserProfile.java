/*
 * Groups a login's car, member details, user info and role names. The setters store the given
 * references as they are.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable{
	private MemberCar car;
	private MemberInfo2 member;
	private UserInfo user;
	/**
	 * A list of role strings; it is null until set, not empty.
	 */
	private List<String> roles;

	public MemberCar getCar() {
		return car;
	}

	public MemberInfo2 getMember() {
		return member;
	}

	public List<String> getRoles() {
		return roles;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setCar(MemberCar car) {
		this.car = car;
	}

	public void setMember(MemberInfo2 member) {
		this.member = member;
	}

	public void setRoles(List<String> roles) {
		this.roles = roles;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}
}
