# Part of the stand-ins for the Windows programs cmd and xcopy. Java hands over the words of the
# command line without reading its quotes; this reads the joined line again as Windows does,
# double quotes grouping words and being dropped, into the array words.
line="$*"
words=()
word=
quoted=0
have=0
for ((i=0;i<${#line};i++)); do
	c=${line:i:1}
	if [ "$c" = '"' ]; then
		quoted=$((1-quoted))
		have=1
	elif [ "$c" = ' ' ] && [ $quoted = 0 ]; then
		[ $have = 1 ] && words+=("$word")
		word=
		have=0
	else
		word+=$c
		have=1
	fi
done
[ $have = 1 ] && words+=("$word")
