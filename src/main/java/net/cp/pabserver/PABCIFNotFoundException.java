/*
 * Empty PABException subtype; callers can catch it separately by type.
 */
package net.cp.pabserver;

public class PABCIFNotFoundException extends PABException
{
}
