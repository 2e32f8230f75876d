// Stand-in for the host network library: checks a raw response before it is parsed.
package com.calbedor.net.datachecker;

public interface IDataChecker {
	CheckerResult checkData(String data);
}
