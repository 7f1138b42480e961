// Stand-in for the Audience Network ad SDK, which the registry does not serve. It never fills:
// no ad ever loads or shows.
package com.facebook.ads;

public interface Ad {
}
