// Stand-in for the SocialHelper share service: what is to be shared. No share reaches an app
// here, so an entity keeps nothing.
package net.brivoza.socialhelper.entities;

public class ShareEntity {
}
