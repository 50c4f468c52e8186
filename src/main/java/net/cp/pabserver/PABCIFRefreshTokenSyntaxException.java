/*
 * Empty PABException subtype with nothing beyond PABException's own members.
 */
package net.cp.pabserver;

public class PABCIFRefreshTokenSyntaxException extends PABException
{
}
