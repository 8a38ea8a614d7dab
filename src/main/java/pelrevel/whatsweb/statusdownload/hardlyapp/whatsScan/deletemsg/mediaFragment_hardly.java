package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg;

import pelrevel.whatsweb.statusdownload.hardlyapp.MainScreen_hardly;

/**
 * The media tab of Deletemsg_Activity_hardly: the category tiles and counts of MainScreen_hardly.
 */
public class mediaFragment_hardly extends MainScreen_hardly {}
