/*
 * Empty PABException subtype, told apart from its siblings only by class.
 */
package net.cp.pabserver;

public class PABCIFNotPermissionedException extends PABException
{
}
