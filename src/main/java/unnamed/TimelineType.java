/*
 * Fixed set of timeline kinds, each with a route string, the ContentKind it lists and whether it
 * can be streamed; only HOME and the four public timelines are streamable. Identity rests on route
 * alone: equals and hashCode ignore category and streamable, and toString returns route.
 */
package unnamed;

public final class TimelineType
{
	public static final TimelineType
	HOME = new TimelineType("home",
			ContentKind.STATUS, true),
	PUBLIC_LOCAL = new TimelineType("public:local",
			ContentKind.STATUS, true),
	PUBLIC_FEDERATED = new TimelineType("public:federated",
			ContentKind.STATUS, true),
	PUBLIC_BUBBLE = new TimelineType("public:bubble",
			ContentKind.STATUS, true),
	PUBLIC_SOCIAL = new TimelineType("public:social",
			ContentKind.STATUS, true),
	FAVOURITES = new TimelineType("favourites",
			ContentKind.STATUS, false),
	BOOKMARKS = new TimelineType("bookmarks",
			ContentKind.STATUS, false),
	TRENDS_POSTS = new TimelineType("trends:posts",
			ContentKind.STATUS, false),
	BLOCKS = new TimelineType("blocks",
			ContentKind.ACCOUNT, false),
	MUTES = new TimelineType("mutes",
			ContentKind.ACCOUNT, false),
	FOLLOW_REQUESTS = new TimelineType("follow-requests",
			ContentKind.ACCOUNT, false),
	FOLLOW_REQUESTS_OUTGOING = new TimelineType("follow-requests:outgoing",
			ContentKind.ACCOUNT, false),
	CONVERSATIONS = new TimelineType("conversations",
			ContentKind.CONVERSATION, false),
	GROUPS_FOLLOWED = new TimelineType("groups:followed",
			ContentKind.ACCOUNT, false),
	// The groups the account created (ArticleFetchJob stores each one it creates).
	CREATED = new TimelineType("groups:created",
			ContentKind.ACCOUNT, false);
	/** The server's trending posts (the discovery screen's TimelineSource). */
	public static final TimelineType DEFAULT = new TimelineType("trends:statuses", ContentKind.STATUS, false);
	
	/**
	 * Key for equality and hashing; hashCode throws NullPointerException if route is null, while
	 * equals tolerates a null route.
	 */
	public final String route;
	public
	TimelineType(String route, ContentKind category, boolean streamable)
	{
		this.route = route;
		this.category = category;
		this.streamable = streamable;
	}
	
	public final ContentKind category;
	public final boolean streamable;
	
	@Override
	public final boolean
	equals(Object o)
	{
		// Instances with the same route are equal even if their category differs, so new
		// TimelineType("home", ContentKind.ACCOUNT, false) equals HOME, while DEFAULT
		// ("trends:statuses") differs from TRENDS_POSTS ("trends:posts").
		return o instanceof TimelineType &&
				DrawerUtils.equalsNullSafe(((TimelineType) o).route, route);
	}
	
	@Override
	public final int
	hashCode()
	{
		return route.hashCode();
	}
	
	@Override
	public final String
	toString()
	{
		return route;
	}
}
