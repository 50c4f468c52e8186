/*
 * Empty PABException subtype, distinguished from its siblings only by its class.
 */
package net.cp.pabserver;

public class PABAccountDisabledException extends PABException
{
}
