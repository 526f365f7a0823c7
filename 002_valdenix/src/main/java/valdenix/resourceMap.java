/*
 * Declares resourceMap, a package-private class with no members.
 */
package valdenix;

class resourceMap
{
	
}
