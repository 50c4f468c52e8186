package net.cp.pabserver;

/**
 * The PABPageOptions class maintains a list of paging and limits parameters passed to say PABAddressBook search APIs.
 * @see       net/cp/pabserver/PABPageOptions#PABPageOptions(int, int)
 * @see       net/cp/pabserver/PABPageOptions#PABPageOptions(int, int, int, int)
 */
public class PABPageOptions
{
   /**
    * No constructor checks ranges, so negative or zero values are stored as given.
    */
   private int     start_index            = 0;
   private int     num_entries            = 0;
   /**
    * page_index and page_size stay at -1 unless the four- or five-argument constructor or a setter
    * supplies a value. start_index and num_entries default to 0.
    */
   private int     page_index             = -1;
   private int     page_size              = -1;
   /**
    * No constructor takes these two; they change only through their setters, so a new object
    * reports 0 for both.
    */
   private int     total_count            = 0;
   private int     overall_total          = 0;
   /**
    * Stays false unless the five-argument constructor or setRequestOverallTotal sets it.
    */
   private boolean request_overall_total  = false;

   /**
    * The constructor of the PABPageOptions class.
    * @param <code>start_index</code> the index into the array of entries returned by the PAB API of the first entry to return.
    * @param <code>num_entries</code> the maximum number of entries to return by the PAB API.
    * @param <code>page_index</code> the page-based index of the results.
    * @param <code>page_size</code> the page-based size of the results.
    * @param <code>request_overall_total</code> sets whether or not an optional overall_total will be returned from the server.
    */
   public PABPageOptions(int start_index, int num_entries, int page_index, int page_size, boolean request_overall_total)
   {
      // Constructors chain five, four, two, then none arguments. Each layer sets its own fields on
      // top of the defaults above.
      this (start_index, num_entries, page_index, page_size);
      this.request_overall_total = request_overall_total;
   }

   /**
    * The constructor of the PABPageOptions class.
    * @param <code>start_index</code> the index into the array of entries returned by the PAB API of the first entry to return.
    * @param <code>num_entries</code> the maximum number of entries to return by the PAB API.
    * @param <code>page_index</code> the page-based index of the results.
    * @param <code>page_size</code> the page-based size of the results.
    */
   public PABPageOptions(int start_index, int num_entries, int page_index, int page_size)
   {
      this (start_index, num_entries);
      this.page_index = page_index;
      this.page_size  = page_size;
   }

   /**
    * The constructor of the PABPageOptions class.
    * @param <code>start_index</code> the index into the array of entries returned by the PAB API of the first entry to return.
    * @param <code>num_entries</code> the maximum number of entries to return by the PAB API.
    */
   public PABPageOptions(int start_index, int num_entries)
   {
      // The empty constructor has no body, so this call adds nothing beyond the field defaults.
      this();
      this.start_index = start_index;
      this.num_entries = num_entries;
   }

   /**
    * The constructor of the PABPageOptions class.
    */
   public PABPageOptions()
   {
   }

   /**
    * Get the start index.
    */
   public int getStartIndex()
   {
      return start_index;
   }

   /**
    * Get the number of entries to return.
    */
   public int getNumEntries()
   {
      return num_entries;
   }

   /**
    * Get the total count.
    */
   public int getTotalCount()
   {
      return total_count;
   }

   /**
    * Set the total count.
    */
   public void setTotalCount(int total_count)
   {
      this.total_count = total_count;
   }

   /**
    * Get the overall total.  Overall total is returned just like a total count.  However, this total
    * gives a number of items in the overall address book, regardless of number returned by the query.
    */
   public int getOverallTotal()
   {
      return overall_total;
   }

   /**
    * Set the Overall total of an address book.
    */
   public void setOverallTotal(int overall_total)
   {
      this.overall_total = overall_total;
   }

   /**
    * Set whether the client requests an overall total from the server.
    */
   public void setRequestOverallTotal(boolean request_overall_total)
   {
      this.request_overall_total = request_overall_total;
   }

   /**
    * Get whether the client has requested an overall total from the server for inclusion in the paging result.
    */
   public boolean isRequestOverallTotal()
   {
      return request_overall_total;
   }

   /**
    * Returns the page-based index of searches results the client requests.
    */
   public int getPageIndex()
   {
      return page_index;
   }

   /**
    * Sets the page-based index of searches results the client requests.
    */
   public void setPageIndex(int page_index)
   {
      this.page_index = page_index;
   }

   /**
    * Returns the page-based size of searches results the client requests.
    */
   public int getPageSize()
   {
      return page_size;
   }

   /**
    * Sets the page-based size of searches results the client requests.
    */
   public void setPageSize(int page_size)
   {
      this.page_size = page_size;
   }
}
