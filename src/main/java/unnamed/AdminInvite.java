/*
 * Immutable record of an admin invite: its id, code, link, timestamps, use limit and count, spent
 * flag, and the accounts that created and used it. The main constructor rejects a null id or code
 * and stores every other argument as given. The second constructor first replaces selected
 * arguments with null according to bit flags, then delegates to the main one. equals, hashCode and
 * toString each cover all eleven fields in declaration order, so adding a field means updating all
 * three.
 */
package unnamed;

import java.util.Date;

public final class AdminInvite
{
	public final String id;
	public final String code;
	public final String url;
	public final Date createdAt;
	public final Date expiresAt;
	/**
	 * Boxed so it can be null; equals treats null as a value of its own, and hashCode counts it as
	 * 0.
	 */
	public final Integer maxUses;
	public final int uses;
	public final boolean spent;
	public final Account2 createdBy;
	public final Account2 usedBy;
	public final Date usedAt;
	
	public
	AdminInvite(String id, String code, String url, Date createdAt, Date expiresAt,
			Integer maxUses, int uses, boolean spent, Account2 createdBy,
			Account2 usedBy, Date usedAt)
	{
		// getClass() is called only for its side effect: a null id or code throws
		// NullPointerException here, which hashCode relies on when it calls id.hashCode().
		id.getClass();
		code.getClass();
		
		this.id = id;
		this.code = code;
		this.url = url;
		this.createdAt = createdAt;
		this.expiresAt = expiresAt;
		this.maxUses = maxUses;
		this.uses = uses;
		this.spent = spent;
		this.createdBy = createdBy;
		this.usedBy = usedBy;
		this.usedAt = usedAt;
	}
	
	public AdminInvite(String id, String code, String url, Date createdAt, Date expiresAt,
			Integer maxUses, int uses, boolean spent, Account2 createdBy, Account2 usedBy,
			Date usedAt, int flags)
	{
		// Each set bit replaces one argument with null: 4 for url, 8 for createdAt, 0x100 for
		// createdBy, 0x200 for usedBy and 0x400 for usedAt; other bits are ignored. For example,
		// flags 0x204 keeps every argument except url and usedBy.
		this(id, code, (flags & 4) != 0 ? null : url,
				(flags & 8) != 0 ? null : createdAt,
				expiresAt, maxUses, uses, spent,
				(flags & 0x100) != 0 ? null : createdBy,
				(flags & 0x200) != 0 ? null : usedBy,
				(flags & 0x400) != 0 ? null : usedAt);
	}
	
	@Override
	public final boolean
	equals(Object other)
	{
		if(this == other)
		{
			return true;
		}
		if(!(other instanceof AdminInvite))
		{
			return false;
		}
		AdminInvite o = (AdminInvite) other;
		if(!DrawerUtils.equalsNullSafe(id, o.id))
		{
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(code, o.code))
		{
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(url, o.url))
		{
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(createdAt, o.createdAt))
		{
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(expiresAt, o.expiresAt))
		{
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(maxUses, o.maxUses))
		{
			return false;
		}
		if(uses != o.uses)
		{
			return false;
		}
		if(spent != o.spent)
		{
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(createdBy, o.createdBy))
		{
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(usedBy, o.usedBy))
		{
			return false;
		}
		return DrawerUtils.equalsNullSafe(usedAt, o.usedAt);
	}
	
	@Override
	public final int
	hashCode()
	{
		// Folds each field into a running total that is multiplied by 31, adding 0 for null
		// references; the last field, usedAt, is added without a trailing multiply.
		int
		result = StringUtils.hashString(id.hashCode() * 31, 31, code);
		String url = this.url;
		result = (result + (url == null ? 0 : url.hashCode())) * 31;
		
		Date time = createdAt;
		result = (result + (time == null ? 0 : time.hashCode())) * 31;
		time = expiresAt;
		result = (result + (time == null ? 0 : time.hashCode())) * 31;
		
		Integer maxUses = this.maxUses;
		result = (result + (maxUses == null ? 0 : maxUses.hashCode())) * 31;
		result = StringFormatter.hashBoolean(
				StringFormatter.hashInt(uses, result, 31), 31, spent);
		
		Account2 account = createdBy;
		result = (result + (account == null ? 0 : account.hashCode())) * 31;
		account = usedBy;
		result = (result + (account == null ? 0 : account.hashCode())) * 31;
		
		time = usedAt;
		return result + (time == null ? 0 : time.hashCode());
	}
	
	@Override
	public final String
	toString()
	{
		String id = this.id;
		String code = this.code;
		String url = this.url;
		Date time0 = createdAt;
		
		Date time1 = expiresAt;
		Integer maxUses = this.maxUses;
		
		int uses = this.uses;
		boolean spent = this.spent;
		
		Account2 account0 = createdBy;
		Account2 account1 = usedBy;
		Date time2 = usedAt;
		
		return "AdminInvite(id=" + id + ", code=" + code +
				", url=" + url + ", createdAt=" + time0 +
				", expiresAt=" + time1 + ", maxUses=" + maxUses +
				", uses=" + uses + ", spent=" + spent +
				", createdBy=" + account0 + ", usedBy=" + account1 +
				", usedAt=" + time2 + ")";
	}
}
