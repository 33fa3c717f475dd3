/*
 * Stand-ins for ML Kit's telemetry records LogRecord001..108 and their encoders (not served). app.core.EncoderConfig
 * registers each record with the encoder of the same number; the stand-in records have no fields to write.
 */
package model

import encoding.ValueEncoder

abstract class RecordEncoder : ValueEncoder {
    /**
     * Empty body, so encoding writes nothing to the context, whereas the library's encoders add
     * each record field there.
     */
    override fun encode(value: Any?, context: Any?) {
    }
}

class LogRecord001
class LogRecord001Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord001Encoder() } }
class LogRecord002
class LogRecord002Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord002Encoder() } }
class LogRecord003
class LogRecord003Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord003Encoder() } }
class LogRecord004
class LogRecord004Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord004Encoder() } }
class LogRecord005
class LogRecord005Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord005Encoder() } }
class LogRecord006
class LogRecord006Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord006Encoder() } }
class LogRecord007
class LogRecord007Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord007Encoder() } }
class LogRecord008
class LogRecord008Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord008Encoder() } }
class LogRecord009
class LogRecord009Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord009Encoder() } }
class LogRecord010
class LogRecord010Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord010Encoder() } }
class LogRecord011
class LogRecord011Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord011Encoder() } }
class LogRecord012
class LogRecord012Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord012Encoder() } }
class LogRecord013
class LogRecord013Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord013Encoder() } }
class LogRecord014
class LogRecord014Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord014Encoder() } }
class LogRecord015
class LogRecord015Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord015Encoder() } }
class LogRecord016
class LogRecord016Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord016Encoder() } }
class LogRecord017
class LogRecord017Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord017Encoder() } }
class LogRecord018
class LogRecord018Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord018Encoder() } }
class LogRecord019
class LogRecord019Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord019Encoder() } }
class LogRecord020
class LogRecord020Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord020Encoder() } }
class LogRecord021
class LogRecord021Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord021Encoder() } }
class LogRecord022
class LogRecord022Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord022Encoder() } }
class LogRecord023
class LogRecord023Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord023Encoder() } }
class LogRecord024
class LogRecord024Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord024Encoder() } }
class LogRecord025
class LogRecord025Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord025Encoder() } }
class LogRecord026
class LogRecord026Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord026Encoder() } }
class LogRecord027
class LogRecord027Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord027Encoder() } }
class LogRecord028
class LogRecord028Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord028Encoder() } }
class LogRecord029
class LogRecord029Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord029Encoder() } }
class LogRecord030
class LogRecord030Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord030Encoder() } }
class LogRecord031
class LogRecord031Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord031Encoder() } }
class LogRecord032
class LogRecord032Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord032Encoder() } }
class LogRecord033
class LogRecord033Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord033Encoder() } }
class LogRecord034
class LogRecord034Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord034Encoder() } }
class LogRecord035
class LogRecord035Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord035Encoder() } }
class LogRecord036
class LogRecord036Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord036Encoder() } }
class LogRecord037
class LogRecord037Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord037Encoder() } }
class LogRecord038
class LogRecord038Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord038Encoder() } }
class LogRecord039
class LogRecord039Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord039Encoder() } }
class LogRecord040
class LogRecord040Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord040Encoder() } }
class LogRecord041
class LogRecord041Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord041Encoder() } }
class LogRecord042
class LogRecord042Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord042Encoder() } }
class LogRecord043
class LogRecord043Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord043Encoder() } }
class LogRecord044
class LogRecord044Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord044Encoder() } }
class LogRecord045
class LogRecord045Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord045Encoder() } }
class LogRecord046
class LogRecord046Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord046Encoder() } }
class LogRecord047
class LogRecord047Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord047Encoder() } }
class LogRecord048
class LogRecord048Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord048Encoder() } }
class LogRecord049
class LogRecord049Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord049Encoder() } }
class LogRecord050
class LogRecord050Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord050Encoder() } }
class LogRecord051
class LogRecord051Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord051Encoder() } }
class LogRecord052
class LogRecord052Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord052Encoder() } }
class LogRecord053
class LogRecord053Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord053Encoder() } }
class LogRecord054
class LogRecord054Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord054Encoder() } }
class LogRecord055
class LogRecord055Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord055Encoder() } }
class LogRecord056
class LogRecord056Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord056Encoder() } }
class LogRecord057
class LogRecord057Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord057Encoder() } }
class LogRecord058
class LogRecord058Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord058Encoder() } }
class LogRecord059
class LogRecord059Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord059Encoder() } }
class LogRecord060
class LogRecord060Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord060Encoder() } }
class LogRecord061
class LogRecord061Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord061Encoder() } }
class LogRecord062
class LogRecord062Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord062Encoder() } }
class LogRecord063
class LogRecord063Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord063Encoder() } }
class LogRecord064
class LogRecord064Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord064Encoder() } }
class LogRecord065
class LogRecord065Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord065Encoder() } }
class LogRecord066
class LogRecord066Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord066Encoder() } }
class LogRecord067
class LogRecord067Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord067Encoder() } }
class LogRecord068
class LogRecord068Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord068Encoder() } }
class LogRecord069
class LogRecord069Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord069Encoder() } }
class LogRecord070
class LogRecord070Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord070Encoder() } }
class LogRecord071
class LogRecord071Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord071Encoder() } }
class LogRecord072
class LogRecord072Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord072Encoder() } }
class LogRecord073
class LogRecord073Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord073Encoder() } }
class LogRecord074
class LogRecord074Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord074Encoder() } }
class LogRecord075
class LogRecord075Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord075Encoder() } }
class LogRecord076
class LogRecord076Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord076Encoder() } }
class LogRecord077
class LogRecord077Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord077Encoder() } }
class LogRecord078
class LogRecord078Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord078Encoder() } }
class LogRecord079
class LogRecord079Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord079Encoder() } }
class LogRecord080
class LogRecord080Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord080Encoder() } }
class LogRecord081
class LogRecord081Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord081Encoder() } }
class LogRecord082
class LogRecord082Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord082Encoder() } }
class LogRecord083
class LogRecord083Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord083Encoder() } }
class LogRecord084
class LogRecord084Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord084Encoder() } }
class LogRecord085
class LogRecord085Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord085Encoder() } }
class LogRecord086
class LogRecord086Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord086Encoder() } }
class LogRecord087
class LogRecord087Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord087Encoder() } }
class LogRecord088
class LogRecord088Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord088Encoder() } }
class LogRecord089
class LogRecord089Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord089Encoder() } }
class LogRecord090
class LogRecord090Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord090Encoder() } }
class LogRecord091
class LogRecord091Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord091Encoder() } }
class LogRecord092
class LogRecord092Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord092Encoder() } }
class LogRecord093
class LogRecord093Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord093Encoder() } }
class LogRecord094
class LogRecord094Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord094Encoder() } }
class LogRecord095
class LogRecord095Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord095Encoder() } }
class LogRecord096
class LogRecord096Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord096Encoder() } }
class LogRecord097
class LogRecord097Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord097Encoder() } }
class LogRecord098
class LogRecord098Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord098Encoder() } }
class LogRecord099
class LogRecord099Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord099Encoder() } }
class LogRecord100
class LogRecord100Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord100Encoder() } }
class LogRecord101
class LogRecord101Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord101Encoder() } }
class LogRecord102
class LogRecord102Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord102Encoder() } }
class LogRecord103
class LogRecord103Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord103Encoder() } }
class LogRecord104
class LogRecord104Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord104Encoder() } }
class LogRecord105
class LogRecord105Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord105Encoder() } }
class LogRecord106
class LogRecord106Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord106Encoder() } }
class LogRecord107
class LogRecord107Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord107Encoder() } }
class LogRecord108
class LogRecord108Encoder : RecordEncoder() { companion object { @JvmField val instance = LogRecord108Encoder() } }
