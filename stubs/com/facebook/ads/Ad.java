// Stand-in for the Facebook Audience Network SDK's Ad: any ad that a listener hears from.
package com.facebook.ads;

public interface Ad {
}
