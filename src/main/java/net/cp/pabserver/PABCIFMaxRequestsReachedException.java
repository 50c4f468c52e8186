/*
 * Empty PABException subtype carrying nothing beyond its parent class.
 */
package net.cp.pabserver;

public class PABCIFMaxRequestsReachedException extends PABException
{
}
